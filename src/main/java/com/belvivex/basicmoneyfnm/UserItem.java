/*
 * Immutable holder for one user row with id, name, email and coin, all kept as the strings passed
 * in, so no numeric value is parsed here.
 */
package com.belvivex.basicmoneyfnm;

/**
 * One user row of UserListAdapter.
 */
public class UserItem {
    private final String id, name, email, coin;

    public UserItem(String id, String name, String email, String coin) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.coin = coin;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getCoin() {
        return coin;
    }
}
