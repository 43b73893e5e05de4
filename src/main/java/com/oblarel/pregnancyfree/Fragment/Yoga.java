package com.oblarel.pregnancyfree.Fragment;

import com.oblarel.pregnancyfree.R;

/**
 * A page of gentle yoga exercises for pregnancy.
 */
public class Yoga extends TextPage {
    public static final String TAG = Yoga.class.getSimpleName();

    public static Yoga newInstance() {
        return new Yoga();
    }

    public Yoga() {
        super(R.string.yoga, R.string.yoga_text);
    }
}
