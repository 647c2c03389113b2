/*
 * Immutable holder for one quiz question: the question text, a suffix shown directly after it,
 * four option strings and the correct answer. The adapter joins question and suffix with no
 * separator, so "2 + 2" followed by " = ?" reads "2 + 2 = ?".
 */
package com.belvivex.basicmoneyfnm;

/**
 * One quiz row of QuizAdapter.
 */
public class QuizItem {
    /**
     * correctAnswer holds the answer text itself, such as "Paris", rather than a letter or an
     * index.
     */
    private final String question, questionSuffix, optionA, optionB, optionC, optionD, correctAnswer;

    public QuizItem(String question, String questionSuffix, String optionA, String optionB, String optionC, String optionD, String correctAnswer) {
        this.question = question;
        this.questionSuffix = questionSuffix;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.correctAnswer = correctAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionSuffix() {
        return questionSuffix;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }
}
