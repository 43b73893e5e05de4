/*
 * Robolectric tests of Dashboard, each opened by startDashboard with Anna's profile dated 70 days
 * back at weight 60. They cover drawer and settings navigation, the back stack, the navigation
 * header, the once-a-day notification of today's appointments, and the MainDashboard summary and
 * weight chart. current reads the fragment in R.id.container, and week takes an array's entry for
 * week 10 to match that profile.
 */
package com.oblarel.pregnancyfree.Activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.oblarel.pregnancyfree.AppTestCase;
import com.oblarel.pregnancyfree.Fragment.*;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.AppointmentController;
import com.oblarel.pregnancyfree.Realm.MotherWeightController;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTestCase {

    // Every drawer entry, the toolbar's setting icon and the menu's action_settings.
    @Test
    public void drawerAndSettingOpenTheirScreens() {
        Dashboard dashboard = startDashboard(70);
        Object[][] entries = {
                {R.id.nav_dashboard, MainDashboard.class}, {R.id.nav_mybaby, Home.class},
                {R.id.nav_progress, WeekByWeekProgress.class}, {R.id.kick_counter, KickCounter.class},
                {R.id.nav_appointments, Appointments.class}, {R.id.nav_reminder, Reminder.class},
                {R.id.nav_name, BabyName.class}, {R.id.nav_do, DosDonts.class},
                {R.id.nav_yoga, Yoga.class}, {R.id.nav_emergency, EmergencyNo.class},
                {R.id.nav_help, Help.class}};
        // Ties the table to the menu: adding or removing a drawer entry changes the size and fails
        // here until the table matches.
        assertEquals(entries.length, ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().size());
        for (Object[] e : entries) {
            assertEquals(e[1], openDrawer(dashboard, (Integer) e[0]).getClass());
        }
        dashboard.findViewById(R.id.setting).performClick();
        idle();
        assertTrue(current(dashboard) instanceof Setting);

        openDrawer(dashboard, R.id.nav_help);
        // Help is opened first so the menu item has a screen other than Setting to replace.
        shadowOf(dashboard).clickMenuItem(R.id.action_settings);
        idle();
        assertTrue(current(dashboard) instanceof Setting);
    }

    // Back pops the screens the drawer opened, then leaves from the first one.
    @Test
    public void backStepsThroughScreensThenLeaves() {
        Dashboard dashboard = startDashboard(70);
        openDrawer(dashboard, R.id.nav_appointments);
        openDrawer(dashboard, R.id.nav_progress);
        // Appointments and then WeekByWeekProgress were stacked over MainDashboard, so each back
        // pops one of them in reverse order.
        dashboard.onBackPressed();
        idle();
        assertTrue(current(dashboard) instanceof Appointments);
        dashboard.onBackPressed();
        idle();
        assertTrue(current(dashboard) instanceof MainDashboard);
        assertFalse(dashboard.isFinishing());
        // With only MainDashboard left, back finishes the activity instead of popping.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void headerGreetsWithNameAndAge() {
        NavigationView nav = startDashboard(70).findViewById(R.id.nav_view);
        assertEquals("Hello Anna,", text(nav.getHeaderView(0), R.id.hallo));
        // 70 days is 10 full weeks with 0 days over.
        assertEquals("Your baby is 10 week & 0 days old.", text(nav.getHeaderView(0), R.id.baby));
    }

    @Test
    public void headerShowsProfilePicture() throws Exception {
        // The header loads pprofile.jpg from the external storage root, so a 3 by 2 image is
        // written there before Dashboard starts. The width and height checks show that this file
        // is what was displayed.
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "pprofile.jpg"))) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NavigationView nav = startDashboard(70).findViewById(R.id.nav_view);
        ImageView pic = nav.getHeaderView(0).findViewById(R.id.myprofile);
        Bitmap shown = ((BitmapDrawable) pic.getDrawable()).getBitmap();
        assertEquals(3, shown.getWidth());
        assertEquals(2, shown.getHeight());
    }

    // Today's appointments are listed once; the second start the same day posts nothing.
    @Test
    public void todaysAppointmentsNotifiedOncePerDay() {
        // daysAgo(0) is today and daysAgo(-1) is tomorrow, so only Scan is due today.
        AppointmentController.with(app).AddAppointment("Scan", "", daysAgo(0), "10:30");
        AppointmentController.with(app).AddAppointment("Visit", "", daysAgo(-1), "09:00");
        startDashboard(70);
        NotificationManager nm = notifications();
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        String text = posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // Today's entry appears as name on time, and tomorrow's must be absent.
        assertTrue(text, text.contains("Scan on 10:30"));
        assertFalse(text, text.contains("Visit"));

        nm.cancelAll();
        // A second start on the same day; after cancelAll, a count of 0 proves this start posted
        // nothing.
        Robolectric.buildActivity(Dashboard.class).setup();
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void noAppointmentTodayNoNotification() {
        // Only tomorrow's appointment exists, so no notification may be posted.
        AppointmentController.with(app).AddAppointment("Visit", "", daysAgo(-1), "09:00");
        startDashboard(70);
        assertEquals(0, shadowOf(notifications()).size());
    }

    // The start screen; the chart holds the profile weight then the stored weights.
    @Test
    public void mainDashboardShowsWeekAndWeights() {
        MotherWeightController.with(app).AddWeight(daysAgo(7), "62.5");
        Dashboard dashboard = startDashboard(70);
        MainDashboard main = (MainDashboard) current(dashboard);
        android.view.View root = main.getView();
        // The greeting and the four week-10 entries follow from the 70-day profile.
        assertEquals("Hello Anna, Your Baby is 10 week & 0 days Old.", text(root, R.id.sayHello));
        assertEquals("Baby is big as " + week(R.array.size), text(root, R.id.text2));
        assertEquals("Baby weight: " + week(R.array.weight) + " & Length: " + week(R.array.len), text(root, R.id.text3));
        assertEquals("Food: " + week(R.array.food), text(root, R.id.text4));
        assertEquals("Feelings: " + week(R.array.feel), text(root, R.id.text5));
        SeekBar slider = root.findViewById(R.id.slider);
        // The slider shows week 10 and is disabled, so it only displays progress.
        assertEquals(10, slider.getProgress());
        assertFalse(slider.isEnabled());

        BarData data = ((BarChart) root.findViewById(R.id.weightchart)).getData();
        // The x labels are the profile date 70 days back, then the stored entry from 7 days back.
        // Their bars hold 60 and 62.5, the second at x index 1.
        assertEquals(Arrays.asList(daysAgo(70), daysAgo(7)), data.getXVals());
        List<BarEntry> bars = data.getDataSets().get(0).getYVals();
        assertEquals(60f, bars.get(0).getVal(), 0);
        assertEquals(62.5f, bars.get(1).getVal(), 0);
        assertEquals(1, bars.get(1).getXIndex());

        // The add-weight button swaps MotherWeight into the same container.
        root.findViewById(R.id.addWeight).performClick();
        idle();
        assertTrue(current(dashboard) instanceof MotherWeight);
    }

    private String week(int array) {
        // Index 9 is the tenth entry, which matches week 10 only while each array's first entry is
        // week 1.
        return app.getResources().getStringArray(array)[9];
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Whatever fragment R.id.container holds, which is where every drawer entry puts its screen.
     */
    private static android.support.v4.app.Fragment current(Dashboard dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
