/*
 * Shows each baby name record as one row_baby_name row, using RowAdapter for inflation and taps.
 */
package com.oblarel.pregnancyfree.Adapter;

import android.view.View;
import android.widget.TextView;

import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.BabyNameData;

import java.util.List;

/**
 * Baby names, one a row.
 */
public class BabyNameAdapter extends RowAdapter<BabyNameData> {

    public BabyNameAdapter(List<BabyNameData> myDataset) {
        super(myDataset, R.layout.row_baby_name);
    }

    /**
     * Only the name is read from the record.
     */
    @Override
    void bind(View row, BabyNameData item) {
        ((TextView) row.findViewById(R.id.baby_name)).setText(item.getName());
    }
}
