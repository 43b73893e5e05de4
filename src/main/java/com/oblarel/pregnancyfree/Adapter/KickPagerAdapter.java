/*
 * Supplies the kick counter's tab fragments to a ViewPager. The pager calls getCount for the
 * number of tabs and getItem whenever it needs a fragment for a position.
 */
package com.oblarel.pregnancyfree.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.oblarel.pregnancyfree.Fragment.KickActive;
import com.oblarel.pregnancyfree.Fragment.KickLog;
import com.oblarel.pregnancyfree.Fragment.KickToday;

/**
 * The kick counter's tabs: Today's Kick, Kick Log and Active Log.
 */
public class KickPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Set by the caller. getItem maps positions 0 and 1, and every position from 2 up gets
     * KickActive.
     */
    private final int mNumOfTabs;

    public KickPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    /**
     * Builds a new fragment on each call. The state adapter calls this only when it has no
     * fragment for that position.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return KickToday.newInstance();
            case 1:
                return KickLog.newInstance();
            default:
                return KickActive.newInstance();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
