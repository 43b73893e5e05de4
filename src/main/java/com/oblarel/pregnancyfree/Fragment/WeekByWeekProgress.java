/*
 * Hosts the week-by-week screen. onCreateView inflates its layout and sets the activity header. It
 * then gives the trimester ViewPager a TrimesterPagerAdapter, built from the child fragment
 * manager and the trimester_tabs titles, and links the TabLayout to that pager so its tabs follow
 * the pager's pages.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblarel.pregnancyfree.Adapter.TrimesterPagerAdapter;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.app.Common;

/**
 * Week by week progress: one tab per trimester, each listing its weeks.
 */
public class WeekByWeekProgress extends Fragment {

    public static final String TAG = WeekByWeekProgress.class.getSimpleName();

    public static WeekByWeekProgress newInstance() {
        return new WeekByWeekProgress();
    }

    /**
     * Kept public with no arguments because the framework recreates fragments through it;
     * newInstance only calls it.
     */
    public WeekByWeekProgress() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_week_by_week, container, false);
        Common.setHeader(getActivity(), R.string.week_by_week, 0);

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.trimester_pager);
        // The pages are this fragment's children, so they go when it is replaced.
        viewPager.setAdapter(new TrimesterPagerAdapter(getChildFragmentManager(),
                getResources().getStringArray(R.array.trimester_tabs)));
        ((TabLayout) rootView.findViewById(R.id.trimester_tabs)).setupWithViewPager(viewPager);
        return rootView;
    }
}
