package com.oblarel.pregnancyfree.Data;

/**
 * One stored weight (the mother's or the baby's) as a list row shows it.
 */
public class MotherWData {
    private long id;
    private String date;
    private String weight;

    public MotherWData(long id, String date, String weight) {
        this.id = id;
        this.date = date;
        this.weight = weight;
    }

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getWeight() {
        return weight;
    }
}
