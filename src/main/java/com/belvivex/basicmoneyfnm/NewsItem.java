/*
 * Immutable holder for one news entry's image URL, title, description, author and date, set once
 * in the constructor and read through getters.
 */
package com.belvivex.basicmoneyfnm;

/**
 * One news row of NewsAdapter.
 */
public class NewsItem {
    /**
     * Every field is a plain string; the date is kept exactly as passed in and is never parsed.
     */
    private final String imageUrl, title, description, author, date;

    public NewsItem(String imageUrl, String title, String description, String author, String date) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.author = author;
        this.date = date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }
}
