/*
 * Robolectric tests of the Calling home-screen widget. The first test saves both numbers on the
 * EmergencyNo screen and checks they reload when the screen reopens. It then taps each widget
 * button and expects a tel: call to that number. The second test runs on a fresh install with no
 * numbers and expects each button's own toast and no call. tap builds the widget view through the
 * shadow AppWidgetManager and clicks the real button.
 */
package com.oblarel.pregnancyfree.Activity;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.oblarel.pregnancyfree.AppTestCase;
import com.oblarel.pregnancyfree.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CallingTest extends AppTestCase {

    /** Each widget button's action, the number EmergencyNo saves for it, its missing-number toast. */
    private static final String[][] BUTTONS = {
            {Calling.ACTION_CALL_HUSBAND, "5550101", "Please set Husband number in emergency number"},
            {Calling.ACTION_CALL_DOCTOR, "5550202", "Please set Doctor number in emergency number"}};

    /** Taps the home-screen widget's button for action. */
    private void tap(String action) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(Calling.class, R.layout.load));
        // The husband action maps to R.id.button and any other action to R.id.button2, so a new
        // BUTTONS row needs its own branch here.
        widget.findViewById(action.equals(Calling.ACTION_CALL_HUSBAND) ? R.id.button : R.id.button2).performClick();
        idle();
    }

    @Test
    public void numbersSavedInEmergencyNoAreTheOnesCalled() {
        Dashboard dashboard = startDashboard(70);
        View screen = openDrawer(dashboard, R.id.nav_emergency).getView();
        ((EditText) screen.findViewById(R.id.husband_no)).setText(BUTTONS[0][1]);
        ((EditText) screen.findViewById(R.id.doctor_no)).setText(BUTTONS[1][1]);
        screen.findViewById(R.id.save).performClick();
        // Saving requests CALL_PHONE; the grant follows so that the later taps run with the
        // permission held.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);

        View reopened = openDrawer(dashboard, R.id.nav_emergency).getView();
        assertEquals(BUTTONS[0][1], ((EditText) reopened.findViewById(R.id.husband_no)).getText().toString());
        assertEquals(BUTTONS[1][1], ((EditText) reopened.findViewById(R.id.doctor_no)).getText().toString());

        // Clears earlier starts, the dashboard's own included, so each getNextStartedActivity
        // returns that tap's call.
        shadowOf(app).clearNextStartedActivities();
        for (String[] button : BUTTONS) {
            tap(button[0]);
            Intent call = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:" + button[1], call.getDataString());
        }
    }

    @Test
    public void missingNumberGivesItsToastAndNoCall() {
        for (String[] button : BUTTONS) {
            tap(button[0]);
            assertEquals(button[2], ShadowToast.getTextOfLatestToast());
            // Null means no activity started, so the missing-number path must not dial.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
