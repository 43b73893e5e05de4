/*
 * Shows stored weights as date and weight rows in row_weight, with RowAdapter doing the rest.
 */
package com.oblarel.pregnancyfree.Adapter;

import android.view.View;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Data.MotherWData;
import com.oblarel.pregnancyfree.R;

import java.util.ArrayList;

/**
 * Stored weights: date and weight.
 */
public class MotherWDAdapter extends RowAdapter<MotherWData> {

    /**
     * BabyWeight reuses this adapter by copying its baby weight records into MotherWData rows.
     */
    public MotherWDAdapter(ArrayList<MotherWData> myDataset) {
        super(myDataset, R.layout.row_weight);
    }

    /**
     * The weight string is shown as stored, with no unit added.
     */
    @Override
    void bind(View row, MotherWData item) {
        ((TextView) row.findViewById(R.id.weight_date)).setText(item.getDate());
        ((TextView) row.findViewById(R.id.weight_value)).setText(item.getWeight());
    }
}
