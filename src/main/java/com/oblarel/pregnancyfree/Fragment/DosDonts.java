package com.oblarel.pregnancyfree.Fragment;

import com.oblarel.pregnancyfree.R;

/**
 * A page of dos and don'ts during pregnancy.
 */
public class DosDonts extends TextPage {
    public static final String TAG = DosDonts.class.getSimpleName();

    public static DosDonts newInstance() {
        return new DosDonts();
    }

    public DosDonts() {
        super(R.string.dos_donts, R.string.dosdonts_text);
    }
}
