package com.oblarel.pregnancyfree.Data;

/**
 * One of today's kick records, shown like any kick record.
 */
public class TodayKickData extends AllKickData {

    public TodayKickData(long id, String date, String stoptime, String starttime, String kick) {
        super(id, date, stoptime, starttime, kick);
    }
}
