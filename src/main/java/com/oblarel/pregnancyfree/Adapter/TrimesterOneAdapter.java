/*
 * Shows one trimester week per row_trimester row, using RowAdapter for inflation and taps.
 */
package com.oblarel.pregnancyfree.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Data.TrimesterOneData;
import com.oblarel.pregnancyfree.R;

import java.util.ArrayList;

/**
 * Weeks of a trimester: picture, week label, title, short text and details.
 */
public class TrimesterOneAdapter extends RowAdapter<TrimesterOneData> {

    public TrimesterOneAdapter(ArrayList<TrimesterOneData> myDataset) {
        super(myDataset, R.layout.row_trimester);
    }

    /**
     * getImage is a drawable resource id and goes straight to setImageResource. The week label,
     * title, short text and detail text each fill their own TextView.
     */
    @Override
    void bind(View row, TrimesterOneData item) {
        ((ImageView) row.findViewById(R.id.week_image)).setImageResource(item.getImage());
        ((TextView) row.findViewById(R.id.week_no)).setText(item.getWeek());
        ((TextView) row.findViewById(R.id.week_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.week_description)).setText(item.getDescription());
        ((TextView) row.findViewById(R.id.week_detail)).setText(item.getTextdetails());
    }
}
