/*
 * Robolectric tests for the Setting fragment, opened through Dashboard's setting icon. One test
 * edits the profile and checks that every field is required. The other sets and removes the
 * security code and checks that it must be four digits. Each step is checked against
 * SettingsController and against the toast or status text shown on screen.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Activity.Dashboard;
import com.oblarel.pregnancyfree.AppTestCase;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.Realm.SettingsData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings, opened from Dashboard's setting icon. */
public class SettingTest extends AppTestCase {

    private View openSetting() {
        Dashboard dashboard = startDashboard(70);
        dashboard.findViewById(R.id.setting).performClick();
        // Idling lets the fragment transaction commit, so the container holds Setting when it is
        // looked up.
        idle();
        Setting setting = (Setting) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        return setting.getView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void settingEditsTheProfile() {
        View root = openSetting();
        // The name field starts out filled from the stored profile.
        assertEquals("Anna", ((EditText) root.findViewById(R.id.name)).getText().toString());
        type(root, R.id.name, "Beth");
        type(root, R.id.weight, "62");
        type(root, R.id.date, daysAgo(10));
        root.findViewById(R.id.save).performClick();

        // The profile is stored under id 1.
        SettingsData pro = SettingsController.with(app).getProfile(1L);
        assertEquals("Beth", pro.getName());
        assertEquals("62", pro.getWeight());
        assertEquals(daysAgo(10), pro.getDate());

        // An empty weight is refused with a toast, and the stored weight keeps its earlier value.
        type(root, R.id.weight, "");
        root.findViewById(R.id.save).performClick();
        assertEquals("All Fields required", ShadowToast.getTextOfLatestToast());
        assertEquals("62", SettingsController.with(app).getProfile(1L).getWeight());
    }

    @Test
    public void settingSetsAndRemovesTheSecurityCode() {
        View root = openSetting();
        TextView status = root.findViewById(R.id.codestatus);
        // A three-digit code is refused, and no code is recorded.
        type(root, R.id.seccode, "123");
        root.findViewById(R.id.setcode).performClick();
        assertEquals("The security code must be 4 digits", ShadowToast.getTextOfLatestToast());
        assertFalse(SettingsController.with(app).setSecurityLogin());

        // A four-digit code is stored, verifies as that code, and updates the status text on the
        // same screen.
        type(root, R.id.seccode, "1234");
        root.findViewById(R.id.setcode).performClick();
        assertTrue(SettingsController.with(app).setSecurityLogin());
        assertTrue(SettingsController.with(app).varifySecurityCode("1234"));
        assertEquals("A security code is set", status.getText().toString());

        // Removing the code clears it and updates the status text.
        root.findViewById(R.id.removecode).performClick();
        assertFalse(SettingsController.with(app).setSecurityLogin());
        assertEquals("No security code", status.getText().toString());
    }
}
