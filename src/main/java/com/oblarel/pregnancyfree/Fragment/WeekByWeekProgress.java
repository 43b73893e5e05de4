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

    public WeekByWeekProgress() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_week_by_week, container, false);
        Common.setHeader(getActivity(), R.string.week_by_week, 0);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.trimester_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.first_trimester));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.second_trimester));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.third_trimester));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.trimester_pager);
        // The pages are this fragment's children, so they go when it is replaced.
        viewPager.setAdapter(new TrimesterPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return rootView;
    }
}
