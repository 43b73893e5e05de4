package com.oblarel.pregnancyfree.Realm;

import io.realm.RealmObject;

/**
 * Realm model for one entered baby weight. Date and weight are kept as entered text.
 */
public class BabyWeightData extends RealmObject {
    private long id;
    private String date;
    private String weight;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
