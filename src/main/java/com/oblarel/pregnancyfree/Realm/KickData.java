/*
 * Realm model for one kick-counting session: an id, the date, the start and end times and the kick
 * count. All are held with plain accessors and no primary key, so equal ids are kept as separate
 * rows.
 */
package com.oblarel.pregnancyfree.Realm;

import io.realm.RealmObject;

/**
 * Realm model for one kick-counting session. The kick count is a decimal string.
 */
public class KickData extends RealmObject {
    private long id;
    private String date;
    private String starttime;
    private String endtime;
    /**
     * Stored as text, so any sum or comparison of counts must parse it to a number first.
     */
    private String kick;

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

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getKick() {
        return kick;
    }

    public void setKick(String kick) {
        this.kick = kick;
    }
}
