/*
 * Shows every stored appointment and lets the user add one. onCreateView sets the shared header,
 * fills the RecyclerView from AppointmentController and hooks the activity's addappointment icon
 * to a form dialog. In the form, the time field opens a 24-hour time picker. Submit checks the
 * required fields, saves through AppointmentController, reloads the whole list into a new adapter
 * and closes the dialog. The RecyclerView is kept in a field so that the submit handler can reload
 * it.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.oblarel.pregnancyfree.Adapter.AppointmentAdapter;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.AppointmentController;
import com.oblarel.pregnancyfree.app.Common;

import java.util.Calendar;
import java.util.Locale;

/**
 * Screen listing all appointments. New ones are added through a dialog opened from the
 * activity's shared addappointment icon.
 */
public class Appointments extends Fragment {
    public static final String TAG = Appointments.class.getSimpleName();
    /**
     * A field, not a local, because the dialog's submit handler rebuilds its adapter after each
     * save.
     */
    RecyclerView mRecyclerView;

    public static Appointments newInstance() {
        return new Appointments();
    }

    public Appointments() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_appointments, container, false);
        // The last argument names the activity's add icon this screen uses; BabyName and Reminder
        // pass 0 instead.
        Common.setHeader(getActivity(), R.string.appointments, R.id.addappointment);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new AppointmentAdapter(AppointmentController.with(getActivity()).getAllData()));

        // The icon is in the activity's layout, not in rootView, so it is found through
        // getActivity. Each time this view is created, the icon's old click listener is replaced
        // by this one.
        ImageView addappointment = (ImageView) getActivity().findViewById(R.id.addappointment);
        addappointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with no parent because the view is handed to a dialog, which supplies
                // its own container.
                View promptsView = LayoutInflater.from(getActivity()).inflate(R.layout.add_appointment_dialog, null);
                // Appointments lie ahead, so any date can be picked.
                final AlertDialog alertDialog = Common.showForm(promptsView, false);
                // Final so that the nested listeners can read the fields when they are tapped.
                final EditText name = (EditText) promptsView.findViewById(R.id.name);
                final EditText description = (EditText) promptsView.findViewById(R.id.description);
                final EditText date = (EditText) promptsView.findViewById(R.id.date);
                final EditText time = (EditText) promptsView.findViewById(R.id.time);

                time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens at the current hour and minute.
                        Calendar c = Calendar.getInstance();
                        new TimePickerDialog(v.getContext(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // %02d pads each part to two digits, so 9 and 5 become "09:05".
                                // The last constructor argument true makes the picker 24-hour, so
                                // 14:30 stays "14:30".
                                time.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
                            }
                        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
                    }
                });

                Button submit = (Button) promptsView.findViewById(R.id.submit);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name and date are required; description and time are saved as they stand.
                        if (name.getText().toString().equals("") || date.getText().toString().equals("")) {
                            Toast.makeText(getActivity(), "Name and date required", Toast.LENGTH_LONG).show();
                            return;
                        }
                        AppointmentController.with(getActivity()).AddAppointment(name.getText().toString(),
                                description.getText().toString(), date.getText().toString(), time.getText().toString());
                        Toast.makeText(getActivity(), "Appointment saved successfully", Toast.LENGTH_LONG).show();
                        // The list is reloaded from the controller into a new adapter, so the
                        // saved appointment shows right away.
                        mRecyclerView.setAdapter(new AppointmentAdapter(AppointmentController.with(getActivity()).getAllData()));
                        // Reached only after a save; when the check fails, the dialog stays open
                        // with its input.
                        alertDialog.cancel();
                    }
                });
            }
        });
        return rootView;
    }
}
