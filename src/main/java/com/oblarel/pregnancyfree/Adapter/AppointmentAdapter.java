/*
 * Binds appointment records into row_appointment rows, while RowAdapter handles inflation,
 * counting and taps.
 */
package com.oblarel.pregnancyfree.Adapter;

import android.view.View;
import android.widget.TextView;

import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.AppointData;

import java.util.List;

/**
 * Appointments: name, description, date and time. Used by both Appointments and Reminder.
 */
public class AppointmentAdapter extends RowAdapter<AppointData> {

    public AppointmentAdapter(List<AppointData> myDataset) {
        super(myDataset, R.layout.row_appointment);
    }

    /**
     * Each of the four fields goes to its own TextView as stored. Description and time can be
     * empty strings, because Appointments requires only the name and the date.
     */
    @Override
    void bind(View row, AppointData item) {
        ((TextView) row.findViewById(R.id.appointment_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.appointment_description)).setText(item.getDescription());
        ((TextView) row.findViewById(R.id.appointment_date)).setText(item.getDate());
        ((TextView) row.findViewById(R.id.appointment_time)).setText(item.getTime());
    }
}
