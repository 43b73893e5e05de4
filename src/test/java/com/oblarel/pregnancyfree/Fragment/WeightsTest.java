/*
 * Robolectric tests for the mother and baby weight screens. The add-weight buttons on the
 * dashboards open each screen. The header's addimage icon opens an add dialog that refuses missing
 * fields and then saves and lists the entry. The baby page shows days remaining, this week's
 * captions and a bar chart of entered weights against reference values. A further check covers
 * Common.getBabyWeek across a clock change. The helpers current, listed, text, openAddDialog and
 * assertBars are shared by the tests.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.oblarel.pregnancyfree.Activity.Dashboard;
import com.oblarel.pregnancyfree.AppTestCase;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.BabyWeightController;
import com.oblarel.pregnancyfree.Realm.BabyWeightData;
import com.oblarel.pregnancyfree.Realm.MotherWeightController;
import com.oblarel.pregnancyfree.Realm.MotherWeightData;
import com.oblarel.pregnancyfree.app.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.*;

public class WeightsTest extends AppTestCase {

    // MainDashboard's "add weight" → MotherWeight; its dialog refuses an empty weight, then saves.
    @Test
    public void motherWeightAddedThroughDialog() {
        Dashboard dashboard = startDashboard(70);
        // The first screen's add-weight button replaces the container with MotherWeight, whose
        // list starts empty.
        current(dashboard).getView().findViewById(R.id.addWeight).performClick();
        idle();
        assertEquals(0, listed(current(dashboard)));

        Dialog dialog = openAddDialog(dashboard);
        // Submitting with nothing filled in gives a toast, keeps the dialog open and stores
        // nothing.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("All Fields required", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, MotherWeightController.with(app).getAllData().size());

        ((EditText) dialog.findViewById(R.id.date)).setText(daysAgo(3));
        ((EditText) dialog.findViewById(R.id.weight)).setText("61");
        // With both a date and a weight, the entry is saved and the dialog closes. The screen
        // stays MotherWeight and now lists one row.
        dialog.findViewById(R.id.submit).performClick();
        idle();
        assertEquals("Weight saved successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        MotherWeightData saved = MotherWeightController.with(app).getAllData().first();
        assertEquals(daysAgo(3), saved.getDate());
        assertEquals("61", saved.getWeight());
        assertTrue(current(dashboard) instanceof MotherWeight);
        assertEquals(1, listed(current(dashboard)));
    }

    // Days remaining, this week's captions, entered weights against each entry's week reference.
    @Test
    public void myBabyShowsWeekAndWeights() {
        // Two baby weights are stored before the dashboard starts, one 14 days ago and one today.
        BabyWeightController.with(app).AddWeight(daysAgo(14), "1.5");
        BabyWeightController.with(app).AddWeight(daysAgo(0), "5");
        Dashboard dashboard = startDashboard(70);
        View root = openDrawer(dashboard, R.id.nav_mybaby).getView();
        assertEquals("218 day remain", text(root, R.id.remainday));
        assertEquals("Baby is big as a strawberry", text(root, R.id.babysize));
        assertEquals("Baby weight: 4 grams", text(root, R.id.babyweight));
        assertEquals("Baby Length: 3.1 cm", text(root, R.id.babylen));
        assertEquals("Feelings: Your waist may start to thicken a little.", text(root, R.id.fill));

        // The x labels are the entry dates in the order they were stored.
        BarData data = ((BarChart) root.findViewById(R.id.bebyweight)).getData();
        assertEquals(Arrays.asList(daysAgo(14), daysAgo(0)), data.getXVals());
        assertBars(data.getDataSets().get(0).getYVals(), 1f, 4f);   // weeks 8 and 10 of the arrays
        // The second data set holds the typed weights parsed as floats, while the first holds the
        // reference values.
        assertBars(data.getDataSets().get(1).getYVals(), 1.5f, 5f);

        root.findViewById(R.id.addWeight).performClick();
        idle();
        assertTrue(current(dashboard) instanceof BabyWeight);

        // a week that spans the spring clock change is still a whole week
        TimeZone utc = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals("1:0", Common.getBabyWeek("2024-03-11", "2024-03-04"));
        } finally {
            TimeZone.setDefault(utc);
        }
    }

    // Home's "add weight" → BabyWeight; date from the picker, empty date or weight refused, then saved.
    @Test
    public void babyWeightAddedThroughDialog() {
        Dashboard dashboard = startDashboard(70);
        openDrawer(dashboard, R.id.nav_mybaby).getView().findViewById(R.id.addWeight).performClick();
        idle();
        // The baby weight screen sets its header title and shows the add icon.
        assertEquals("Baby's Weight", text(dashboard.getWindow().getDecorView(), R.id.page_header_title));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.addimage).getVisibility());

        Dialog dialog = openAddDialog(dashboard);
        ((EditText) dialog.findViewById(R.id.weight)).setText("3");
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("All Fields required", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, BabyWeightController.with(app).getAllData().size());

        ((EditText) dialog.findViewById(R.id.weight)).setText("");
        // The date is set through the picker, which writes it into the dialog's date field in the
        // daysAgo form.
        dialog.findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -7);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(daysAgo(7), text(dialog.getWindow().getDecorView(), R.id.date));

        // A date with an empty weight is refused as well.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("All Fields required", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BabyWeightController.with(app).getAllData().size());

        ((EditText) dialog.findViewById(R.id.weight)).setText("3");
        // With both fields filled, the entry saves, the dialog closes and the list shows one row.
        dialog.findViewById(R.id.submit).performClick();
        idle();
        assertFalse(dialog.isShowing());
        BabyWeightData saved = BabyWeightController.with(app).getAllData().first();
        assertEquals(daysAgo(7), saved.getDate());
        assertEquals("3", saved.getWeight());
        assertTrue(current(dashboard) instanceof BabyWeight);
        assertEquals(1, listed(current(dashboard)));
    }

    private static Dialog openAddDialog(Dashboard dashboard) {
        // The add dialog is opened from the header icon on the activity, not from a view inside
        // the fragment.
        dashboard.findViewById(R.id.addimage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return dialog;
    }

    private static void assertBars(List<BarEntry> bars, float... values) {
        assertEquals(values.length, bars.size());
        for (int i = 0; i < values.length; i++) {
            // A delta of 0 requires exact float values, and each bar's x index must equal its
            // position.
            assertEquals(values[i], bars.get(i).getVal(), 0);
            assertEquals(i, bars.get(i).getXIndex());
        }
    }

    private static int listed(Fragment screen) {
        return ((RecyclerView) screen.getView().findViewById(R.id.list)).getAdapter().getItemCount();
    }

    private static Fragment current(Dashboard dashboard) {
        // The fragment currently shown in the Dashboard's container.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
