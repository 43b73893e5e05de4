// Stand-in for Google Mobile Ads' AdView (an ad service is not rebuilt): an empty view that shows
// no ad and calls nothing outside.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
