/*
 * Realm model for one appointment: five plain fields behind getters and setters, with no primary
 * key. Realm therefore keeps equal ids as separate rows, and copyToRealmOrUpdate cannot be used
 * for this class.
 */
package com.oblarel.pregnancyfree.Realm;

import io.realm.RealmObject;

/**
 * Realm model for one appointment. The date is a yyyy-MM-dd string and the time free text.
 */
public class AppointData extends RealmObject {
    /**
     * Plain long, not a primary key, so keeping ids distinct is up to the code that sets them.
     */
    private long id;
    private String name;
    private String description;
    private String date;
    private String time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
