/*
 * Robolectric tests for the kick counter page. The fab opens a dialog where each kicked tap counts
 * one kick and vibrates; the dialog also has reset, save and close buttons and responds to back.
 * Saved records are shown on three tab pages: today's log and two total lists, the third holding
 * only records of four kicks or more. page selects a tab and returns that tab's fragment, and
 * WeekByWeekTest reuses it. rows counts the rows of one list on a page.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Activity.Dashboard;
import com.oblarel.pregnancyfree.AppTestCase;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.KickController;
import com.oblarel.pregnancyfree.Realm.KickData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KickCounterTest extends AppTestCase {

    /**
     * Selects tab position of the tabs and pager inside root, and returns the page shown.
     */
    static Fragment page(View root, int tabs, int pager, int position) {
        ((TabLayout) root.findViewById(tabs)).getTabAt(position).select();
        // Idling lets the tab selection reach the pager before the page fragment is asked for.
        idle();
        ViewPager vp = root.findViewById(pager);
        // instantiateItem is asked for the page fragment at position, so a test can read its view
        // without waiting for layout.
        return (Fragment) vp.getAdapter().instantiateItem(vp, position);
    }

    private Dashboard dashboard;

    private Fragment openKickCounter() {
        dashboard = startDashboard(70);
        return openDrawer(dashboard, R.id.kick_counter);
    }

    /** Opens the kick dialog with the fab, taps kicked taps times, and returns the dialog. */
    private AlertDialog kick(int taps) {
        // The fab opens the dialog at once, so the latest dialog is the kick dialog.
        dashboard.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < taps; i++) {
            dialog.findViewById(R.id.kicked).performClick();
        }
        return dialog;
    }

    private int rows(Fragment kickCounter, int position, int list) {
        Fragment p = page(kickCounter.getView(), R.id.baby_kick, R.id.kick_pager, position);
        return ((RecyclerView) p.getView().findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void kicksResetAndSaveListTodaysRecord() {
        openKickCounter();
        AlertDialog dialog = kick(3);
        // Each tap vibrates for 100 ms.
        assertEquals(100, shadowOf((Vibrator) dashboard.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("3", ((TextView) dialog.findViewById(R.id.totalkick)).getText().toString());
        // After three taps, reset then save stores a single record with today's date in yyyy/MM/dd
        // form and the count "2".
        dialog.findViewById(R.id.reset).performClick();
        dialog.findViewById(R.id.save).performClick();
        idle();

        List<KickData> all = KickController.with(app).getAllData();
        assertEquals(1, all.size());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), all.get(0).getDate());
        assertEquals("2", all.get(0).getKick());
        Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        // the tab pages belong to the screen, so none outlives the one the save replaced
        assertEquals(Arrays.asList(shown), dashboard.getSupportFragmentManager().getFragments());
        // Today's log and the second tab each list the new record. The third tab stays empty
        // because a count of 2 is below four.
        assertEquals(1, rows(shown, 0, R.id.todaykicklog));
        assertEquals(1, rows(shown, 1, R.id.totalkicklog));
        assertEquals(0, rows(shown, 2, R.id.totalkicklog));
    }

    @Test
    public void onlyRecordsOfFourKicksOrMoreAreActive() {
        openKickCounter();
        KickController kicks = KickController.with(app);
        // A record of three kicks is seeded: StartKick counts one and each AddKick adds one. Its
        // date is not today, and it uses the same slash format that save writes.
        long id = kicks.StartKick("2024/01/02", "9:0:0", "9:0:0");
        kicks.AddKick(id, "9:1:0");
        kicks.AddKick(id, "9:2:0");
        kick(4).findViewById(R.id.save).performClick();
        idle();

        Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        // The second tab lists both records. Only the four-kick record from the dialog reaches the
        // third tab, and only it is dated today.
        assertEquals(2, rows(shown, 1, R.id.totalkicklog));
        assertEquals(1, rows(shown, 2, R.id.totalkicklog));
        assertEquals(1, rows(shown, 0, R.id.todaykicklog));
    }

    @Test
    public void closeOrBackEndsTheSession() {
        openKickCounter();
        kick(2).findViewById(R.id.close).performClick();
        // Closing ends the session, sets FLAG to "1" in the KICK preferences and dismisses the
        // dialog.
        assertEquals("1", dashboard.getSharedPreferences("KICK", 0).getString("FLAG", ""));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // Back also dismisses the dialog. The next dialog opened starts a fresh record, so one tap
        // there shows "1".
        kick(1).onBackPressed();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", ((TextView) kick(1).findViewById(R.id.totalkick)).getText().toString());
        List<KickData> all = KickController.with(app).getAllData();
        // Three records are stored: the first with two kicks and the other two with one kick each.
        assertEquals(3, all.size());
        for (KickData k : all) {
            assertEquals(k.getId() == 1 ? "2" : "1", k.getKick());
        }
    }
}
