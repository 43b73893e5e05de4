/*
 * Holds one kick record's id, date, start time, end time and kick count; only the id is not text.
 * TodayKickData extends it.
 */
package com.oblarel.pregnancyfree.Data;

/**
 * One kick record as a list row shows it.
 */
public class AllKickData {
    private long id;
    private String date;
    private String stoptime;
    private String starttime;
    private String kick;

    /**
     * The constructor takes stoptime before starttime. Swapping the two at a call site still
     * compiles, but the row then shows the times reversed.
     */
    public AllKickData(long id, String date, String stoptime, String starttime, String kick) {
        this.id = id;
        this.date = date;
        this.stoptime = stoptime;
        this.starttime = starttime;
        this.kick = kick;
    }

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getStoptime() {
        return stoptime;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getKick() {
        return kick;
    }
}
