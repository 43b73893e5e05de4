/*
 * Robolectric tests for the appointments screen opened from the Dashboard drawer. They cover
 * adding entries through the header dialog, refusing an entry with an empty name, and the reminder
 * page listing only today's appointments. fillDialog drives the add dialog and its date and time
 * pickers, leaving the submit click to the test. list and rowText read a shown fragment's
 * RecyclerView by binding a fresh holder, and PagesTest reuses them.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Activity.Dashboard;
import com.oblarel.pregnancyfree.AppTestCase;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.AppointmentController;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppointmentsTest extends AppTestCase {

    /**
     * The text the list's row at position shows in its view textId.
     */
    static String rowText(RecyclerView list, int position, int textId) {
        // Binding a freshly created holder reads any position's text directly, without waiting for
        // the RecyclerView to lay out or scroll to that row.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    /**
     * The list a shown fragment holds.
     */
    static RecyclerView list(android.support.v4.app.Fragment fragment) {
        // getView() only returns a view once the fragment's view exists, so pass a fragment that
        // openDrawer has already shown.
        return (RecyclerView) fragment.getView().findViewById(R.id.list);
    }

    /**
     * Taps the header's add icon and fills the dialog: name, a date picked daysAhead from today,
     * 09:05 picked as the time. Returns the dialog, not yet submitted.
     */
    private AlertDialog fillDialog(Dashboard dashboard, String name, int daysAhead) {
        dashboard.findViewById(R.id.addappointment).performClick();
        // The click shows the add dialog at once, so it is the latest dialog here; keep this
        // reference because the pickers opened below replace it as the latest.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.name)).setText(name);
        ((TextView) dialog.findViewById(R.id.description)).setText("Bring the notes");

        dialog.findViewById(R.id.date).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.add on DAY_OF_YEAR carries into the next month or year, so 7 days after the
        // 28th of a 30-day month gives the 5th. MONTH is zero-based, which is what updateDate
        // expects.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysAhead);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(); // the picker's button reaches its listener through the main looper

        dialog.findViewById(R.id.time).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour and minute are given unpadded here, but the row later shows them as the
        // zero-padded "09:05".
        timePicker.updateTime(9, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void addingTwoAppointmentsListsBothByDate() {
        Dashboard dashboard = startDashboard(70);
        android.support.v4.app.Fragment fragment = openDrawer(dashboard, R.id.nav_appointments);
        assertTrue(dashboard.findViewById(R.id.addappointment).isShown());

        AlertDialog first = fillDialog(dashboard, "Scan", 7);
        // Submitting with a name and a date closes the dialog.
        first.findViewById(R.id.submit).performClick();
        assertFalse(first.isShowing());
        // This entry is dated earlier than the first one but is added after it. It still comes out
        // as row 0, which shows the list is ordered by date rather than by insertion.
        fillDialog(dashboard, "Midwife", 2).findViewById(R.id.submit).performClick();

        RecyclerView list = list(fragment);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Midwife", rowText(list, 0, R.id.appointment_name));
        // The date text must match what daysAgo gives for two days ahead, since the picker's value
        // is stored in that same form.
        assertEquals(daysAgo(-2), rowText(list, 0, R.id.appointment_date));
        assertEquals("09:05", rowText(list, 0, R.id.appointment_time));
        assertEquals("Scan", rowText(list, 1, R.id.appointment_name));
    }

    @Test
    public void emptyNameIsRefused() {
        Dashboard dashboard = startDashboard(70);
        openDrawer(dashboard, R.id.nav_appointments);

        AlertDialog dialog = fillDialog(dashboard, "", 1);
        dialog.findViewById(R.id.submit).performClick();

        // A missing name gives a toast, leaves the dialog open for correction, and stores nothing.
        assertEquals("Name and date required", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, AppointmentController.with(app).getAllData().size());
    }

    @Test
    public void reminderListsOnlyTodays() {
        // Rows are written through the controller before the dashboard starts: one dated today and
        // one tomorrow.
        AppointmentController.with(app).AddAppointment("Blood test", "", daysAgo(0), "10:00");
        AppointmentController.with(app).AddAppointment("Scan", "", daysAgo(-1), "11:00");
        Dashboard dashboard = startDashboard(70);

        RecyclerView list = list(openDrawer(dashboard, R.id.nav_reminder));

        // Only the row dated today reaches the reminder list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Blood test", rowText(list, 0, R.id.appointment_name));
    }
}
