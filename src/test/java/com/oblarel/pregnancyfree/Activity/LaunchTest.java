/*
 * Robolectric tests of the launch path. Start seeds 40 weeks once and routes to onboarding
 * (MainActivity), Dashboard or the SecureLogin gate from the stored profile. MainActivity checks
 * and saves the profile, and SecureLogin opens Dashboard only for the stored code. launch polls
 * for Start to finish on its own thread, then nextStarted reads the component it started as a full
 * class name.
 */
package com.oblarel.pregnancyfree.Activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.oblarel.pregnancyfree.AppTestCase;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.Realm.WeekController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, onboarding and the security gate. */
public class LaunchTest extends AppTestCase {

    /** Launches Start, waits until its 1 s thread has routed and finished it, and returns where to. */
    private String launch() throws InterruptedException {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        // At most 31 rounds: t runs from 0 to 3000 in steps of 100, about 3.1 s. The test thread
        // sleeps so Start's thread can run, and the assert below fails if Start never finished.
        for (int t = 0; t <= 3000 && !start.isFinishing(); t += 100) {
            Thread.sleep(100);
        }
        assertTrue(start.isFinishing());
        return nextStarted(0);
    }

    /**
     * With waitMs 0 the loop makes a single check and, if nothing started, sleeps 100 ms and
     * returns null; larger values add one check per 100 ms.
     */
    private String nextStarted(int waitMs) throws InterruptedException {
        for (int t = 0; t <= waitMs; t += 100) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("Start -> " + next.getComponent().getShortClassName());
                return next.getComponent().getClassName();
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void freshLaunchSeedsWeeksOnceAndOpensOnboarding() throws Exception {
        assertEquals(MainActivity.class.getName(), launch());
        // There is one row per week, and the WEEK preference INSTALL set to "1" records that
        // seeding ran.
        assertEquals(40, WeekController.with(app).getAllData().size());
        assertEquals("1", app.getSharedPreferences("WEEK", 0).getString("INSTALL", ""));
        // A second launch leaves the week table alone.
        WeekController.with(app).clearAll();
        // A brought-to-front start, as in startDashboard. With INSTALL already set, create must
        // not reseed the emptied table.
        Robolectric.buildActivity(Start.class, new Intent(app, Start.class).addFlags(0x400000)).create();
        assertEquals(0, WeekController.with(app).getAllData().size());
    }

    @Test
    public void launchRoutesAProfileWithoutCodeToDashboardAndAnOverOneToOnboarding() throws Exception {
        // An empty code, status "1" and a date 70 days back route launch to Dashboard.
        SettingsController.with(app).setProfile("Anna", daysAgo(70), "", "60", "1");
        assertEquals(Dashboard.class.getName(), launch());
        // A date 300 days back, 42 weeks and 6 days, makes launch mark the pregnancy over: status
        // turns "2", Login turns false and onboarding opens.
        SettingsController.with(app).setProfile("Anna", daysAgo(300), "", "60", "1");
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals("2", SettingsController.with(app).getProfile(1L).getStatus());
        assertFalse(SettingsController.with(app).Login());
    }

    @Test
    public void onboardingSavesTheProfileAndOpensDashboard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.name)).setText("Anna");
        // Opens a DatePickerDialog; moving it 20 days back and pressing OK fills the conception
        // date, which is read back later as daysAgo(20).
        main.findViewById(R.id.concivedate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -20);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) main.findViewById(R.id.weight)).setText("60");
        main.findViewById(R.id.submit).performClick();

        assertTrue(SettingsController.with(app).Login());
        assertEquals(daysAgo(20), SettingsController.with(app).getProfile(1L).getDate());
        // nextStarted(0) checks only once, so submit must start Dashboard before returning.
        assertEquals(Dashboard.class.getName(), nextStarted(0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void onboardingRefusesAMissingName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.lastperioddate)).setText(daysAgo(30));
        ((EditText) main.findViewById(R.id.weight)).setText("60");
        main.findViewById(R.id.submit).performClick();

        assertEquals("Name, weight and one date are required", ShadowToast.getTextOfLatestToast());
        assertFalse(SettingsController.with(app).Login());
        assertNull(nextStarted(0));
    }

    @Test
    public void withACodeLaunchGoesThroughTheGateWhichOpensOnlyOnTheRightCode() throws Exception {
        SettingsController.with(app).setProfile("Anna", daysAgo(70), "", "60", "1");
        // Adding a code to a normal profile is what diverts launch to SecureLogin.
        SettingsController.with(app).setSecurityCode("1234");
        assertEquals(SecureLogin.class.getName(), launch());

        SecureLogin gate = Robolectric.buildActivity(SecureLogin.class).setup().get();
        EditText code = gate.findViewById(R.id.seccode);
        // Empty input and a wrong code each get their own toast and start nothing; only 1234 opens
        // Dashboard.
        gate.findViewById(R.id.submit).performClick();
        assertEquals("Add Security Code", ShadowToast.getTextOfLatestToast());
        code.setText("9999");
        gate.findViewById(R.id.submit).performClick();
        assertEquals("Invalid security code", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(0));
        code.setText("1234");
        gate.findViewById(R.id.submit).performClick();
        assertEquals(Dashboard.class.getName(), nextStarted(0));
    }
}
