/*
 * Supplies the three trimester pages and their tab titles to a ViewPager. getCount and
 * getPageTitle both read the titles array, and getItem picks the fragment class by position.
 */
package com.oblarel.pregnancyfree.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.oblarel.pregnancyfree.Fragment.Trimesterone;
import com.oblarel.pregnancyfree.Fragment.Trimesterthree;
import com.oblarel.pregnancyfree.Fragment.Trimestertwo;

/**
 * The week by week tabs: first, second and third trimester, under the given titles.
 */
public class TrimesterPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The array sets both how many pages exist and their labels. Position 0 gets Trimesterone, 1
     * gets Trimestertwo, and every position from 2 up gets Trimesterthree.
     */
    private final String[] titles;

    public TrimesterPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return Trimesterone.newInstance();
            case 1:
                return Trimestertwo.newInstance();
            default:
                return Trimesterthree.newInstance();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position i shows titles[i]. With three titles, position 1 shows the second title over
        // the Trimestertwo page.
        return titles[position];
    }
}
