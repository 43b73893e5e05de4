/*
 * Shows each question found by a help search as one row_question row, on top of RowAdapter.
 */
package com.oblarel.pregnancyfree.Adapter;

import android.view.View;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Data.SearchQueData;
import com.oblarel.pregnancyfree.R;

import java.util.ArrayList;

/**
 * Questions a help search found.
 */
public class SearchQueAdapter extends RowAdapter<SearchQueData> {

    public SearchQueAdapter(ArrayList<SearchQueData> myDataset) {
        super(myDataset, R.layout.row_question);
    }

    /**
     * Only the question text is displayed; the id is not shown.
     */
    @Override
    void bind(View row, SearchQueData item) {
        ((TextView) row.findViewById(R.id.question_text)).setText(item.getQuestion());
    }
}
