/*
 * Holds what one week row of a trimester page needs: a label, a title, a short text, a picture
 * resource and detail text.
 */
package com.oblarel.pregnancyfree.Data;

/**
 * One week of a trimester page: its label, title, short text, picture and detail text.
 */
public class TrimesterOneData {
    private String week;
    private String title;
    private String description;
    /**
     * A drawable resource id, passed to ImageView.setImageResource by TrimesterOneAdapter.
     */
    private int image;
    private String textdetails;

    /**
     * The order is week, title, description, image, textdetails. Four of the arguments are
     * Strings, so swapping any two of them still compiles.
     */
    public TrimesterOneData(String week, String title, String description, int image, String textdetails) {
        this.week = week;
        this.title = title;
        this.description = description;
        this.image = image;
        this.textdetails = textdetails;
    }

    public String getWeek() {
        return week;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }

    public String getTextdetails() {
        return textdetails;
    }
}
