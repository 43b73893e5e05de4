package com.oblarel.pregnancyfree;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;

import com.oblarel.pregnancyfree.Activity.Dashboard;
import com.oblarel.pregnancyfree.Activity.Start;
import com.oblarel.pregnancyfree.Realm.AppointmentController;
import com.oblarel.pregnancyfree.Realm.BabyController;
import com.oblarel.pregnancyfree.Realm.BabyNameController;
import com.oblarel.pregnancyfree.Realm.BabyWeightController;
import com.oblarel.pregnancyfree.Realm.GalleryController;
import com.oblarel.pregnancyfree.Realm.KickController;
import com.oblarel.pregnancyfree.Realm.MotherWeightController;
import com.oblarel.pregnancyfree.Realm.QAController;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.Realm.WeekController;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test from a fresh install: the controllers are process-wide singletons that outlive
 * a test, so each one's table is emptied first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Application app;

    @Before
    public void freshInstall() {
        app = RuntimeEnvironment.getApplication();
        AppointmentController.with(app).clearAll();
        BabyController.with(app).clearAll();
        BabyNameController.with(app).clearAll();
        BabyWeightController.with(app).clearAll();
        GalleryController.with(app).clearAll();
        KickController.with(app).clearAll();
        MotherWeightController.with(app).clearAll();
        QAController.with(app).clearAll();
        SettingsController.with(app).clearAll();
        WeekController.with(app).clearAll();
    }

    /**
     * The date days before today, as yyyy-MM-dd.
     */
    protected static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Runs Start's week seeding (brought to front, so it routes at once, with no 1 s thread),
     * signs up Anna, pregnant since days ago and weighing 60, and opens Dashboard.
     */
    protected Dashboard startDashboard(int days) {
        Robolectric.buildActivity(Start.class, new Intent(app, Start.class).addFlags(0x400000)).create();
        SettingsController.with(app).setProfile("Anna", daysAgo(days), "", "60", "1");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        return dashboard;
    }

    /**
     * Opens a drawer entry as a tap on it does, and returns the fragment it shows.
     */
    protected Fragment openDrawer(Dashboard dashboard, int itemId) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
