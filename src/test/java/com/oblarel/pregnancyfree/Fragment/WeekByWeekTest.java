/*
 * Robolectric test for the week-by-week page, which has three trimester tabs. Each tab's list
 * covers its own range of weeks, with titles taken from that trimester's string array. row binds
 * one list row through the adapter callbacks and reads it back as "number: title".
 */
package com.oblarel.pregnancyfree.Fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Activity.Dashboard;
import com.oblarel.pregnancyfree.AppTestCase;
import com.oblarel.pregnancyfree.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WeekByWeekTest extends AppTestCase {

    /** Binds row position of the page's week list and returns its "week: title" text. */
    private static String row(Fragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.trimesterone);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The adapter's own create and bind callbacks are called directly, with view type 0, so no
        // layout pass is needed.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        // week_no holds text such as "Week14" with no space, and ": " is added between it and the
        // title.
        return ((TextView) holder.itemView.findViewById(R.id.week_no)).getText() + ": "
                + ((TextView) holder.itemView.findViewById(R.id.week_title)).getText();
    }

    @Test
    public void threeTabsListTheTrimestersWeeks() {
        Dashboard dashboard = startDashboard(70);
        Fragment shown = openDrawer(dashboard, R.id.nav_progress);
        assertEquals("Week by week", ((TextView) dashboard.findViewById(R.id.page_header_title)).getText().toString());
        TabLayout tabs = shown.getView().findViewById(R.id.trimester_tabs);
        assertEquals("3rd Trimester", tabs.getTabAt(2).getText().toString());

        int[] titles = {R.array.trimesteronetitle, R.array.trimestertwotitle, R.array.trimesterthreetitle};
        // The three ranges are weeks 1–13, 14–27 and 28–42.
        int[] firstWeek = {1, 14, 28};
        int[] lastWeek = {13, 27, 42};
        for (int t = 0; t < 3; t++) {
            Fragment page = KickCounterTest.page(shown.getView(), R.id.trimester_tabs, R.id.trimester_pager, t);
            String[] title = dashboard.getResources().getStringArray(titles[t]);
            // last is the index of the final row. For the second trimester, 27 − 14 = 13, so the
            // list has 14 rows and row 13 shows week 27 with title[13].
            int last = lastWeek[t] - firstWeek[t];
            assertEquals(last + 1, ((RecyclerView) page.getView().findViewById(R.id.trimesterone)).getAdapter().getItemCount());
            assertEquals("Week" + firstWeek[t] + ": " + title[0], row(page, 0));
            assertEquals("Week" + lastWeek[t] + ": " + title[last], row(page, last));
        }
    }
}
