/*
 * Robolectric tests for two kinds of drawer page. The baby name list narrows to names starting
 * with the typed prefix, and the dos-and-don'ts and yoga pages both open as TextPage with their
 * own header title and body text. The list helpers come from AppointmentsTest.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Activity.Dashboard;
import com.oblarel.pregnancyfree.AppTestCase;
import com.oblarel.pregnancyfree.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PagesTest extends AppTestCase {

    @Test
    public void typedPrefixListsOnlyMatchingNamesSorted() {
        Dashboard dashboard = startDashboard(70);
        android.support.v4.app.Fragment names = openDrawer(dashboard, R.id.nav_name);
        RecyclerView list = AppointmentsTest.list(names);
        // Before anything is typed, the list holds all 40 names.
        assertEquals(40, list.getAdapter().getItemCount());

        ((EditText) names.getView().findViewById(R.id.search_name)).setText("al");

        // The filter has already taken effect on setText, because the rows are read with no idle
        // call in between.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(AppointmentsTest.rowText(list, i, R.id.baby_name));
        }
        // The prefix matches without regard to case, and the matches come out sorted.
        assertEquals(Arrays.asList("Alex", "Alfie", "Alice", "Alma"), shown);
    }

    @Test
    public void dosAndYogaOpenFromTheDrawerWithTheirText() {
        Dashboard dashboard = startDashboard(70);
        // Each row holds a drawer item, the header title it should set, and the body text it
        // should show.
        int[][] pages = {{R.id.nav_do, R.string.dos_donts, R.string.dosdonts_text},
                {R.id.nav_yoga, R.string.yoga, R.string.yoga_text}};
        for (int[] page : pages) {
            android.support.v4.app.Fragment shown = openDrawer(dashboard, page[0]);
            assertTrue(shown instanceof TextPage);
            assertEquals(dashboard.getString(page[1]),
                    ((TextView) dashboard.findViewById(R.id.page_header_title)).getText().toString());
            assertEquals(dashboard.getString(page[2]),
                    ((TextView) shown.getView().findViewById(R.id.page_text)).getText().toString());
        }
    }
}
