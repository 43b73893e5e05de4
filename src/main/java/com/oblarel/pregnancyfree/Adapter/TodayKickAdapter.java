package com.oblarel.pregnancyfree.Adapter;

import com.oblarel.pregnancyfree.Data.TodayKickData;

import java.util.ArrayList;

/**
 * Today's kick records, in the same rows as the kick log.
 */
public class TodayKickAdapter extends AllKickAdapter {

    public TodayKickAdapter(ArrayList<TodayKickData> myDataset) {
        super(myDataset);
    }
}
