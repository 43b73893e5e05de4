/*
 * Base for fragments that show one text resource. A subclass fixes a title id and a text id
 * through the constructor. onCreateView then inflates fragment_text_page, sets the activity header
 * from the title and fills page_text from the text.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.app.Common;

/**
 * A screen that shows one page of text under its header title.
 */
public abstract class TextPage extends Fragment {
    private final int title;
    private final int text;

    TextPage(int title, int text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_text_page, container, false);
        Common.setHeader(getActivity(), title, 0);
        ((TextView) rootView.findViewById(R.id.page_text)).setText(text);
        return rootView;
    }
}
