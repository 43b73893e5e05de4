package com.oblarel.pregnancyfree.Data;

/**
 * One question that a help search found, with its id.
 */
public class SearchQueData {
    private String id;
    private String question;

    public SearchQueData(String id, String question) {
        this.id = id;
        this.question = question;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
