/*
 * Binds kick records into row_kick rows, while RowAdapter handles inflation, counting and taps.
 */
package com.oblarel.pregnancyfree.Adapter;

import android.view.View;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Data.AllKickData;
import com.oblarel.pregnancyfree.R;

import java.util.List;

/**
 * Kick records: date, start and end time, and the number of kicks.
 */
public class AllKickAdapter extends RowAdapter<AllKickData> {

    /**
     * The wildcard list type lets TodayKickAdapter pass its list of TodayKickData unchanged.
     */
    public AllKickAdapter(List<? extends AllKickData> myDataset) {
        super(myDataset, R.layout.row_kick);
    }

    /**
     * The time cell joins start and end with " - ", so "10:00" and "10:30" show as "10:00 -
     * 10:30".
     */
    @Override
    void bind(View row, AllKickData item) {
        ((TextView) row.findViewById(R.id.kick_date)).setText(item.getDate());
        ((TextView) row.findViewById(R.id.kick_time)).setText(item.getStarttime() + " - " + item.getStoptime());
        ((TextView) row.findViewById(R.id.kick_count)).setText(item.getKick());
    }
}
