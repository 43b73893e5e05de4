/*
 * Shows only the appointments dated today. It formats the current date and asks
 * AppointmentController for matching appointments, shown with the same AppointmentAdapter as
 * Appointments.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblarel.pregnancyfree.Adapter.AppointmentAdapter;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.AppointmentController;
import com.oblarel.pregnancyfree.app.Common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen listing today's appointments.
 */
public class Reminder extends Fragment {
    public static final String TAG = Reminder.class.getSimpleName();

    public static Reminder newInstance() {
        return new Reminder();
    }

    public Reminder() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reminder, container, false);
        Common.setHeader(getActivity(), R.string.reminder, 0);
        // Appointment dates are stored as yyyy-MM-dd, the form Dashboard's notification looks up.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // today is formatted in the device's default time zone, and the lookup uses this exact
        // string. It matches only dates stored with the same zero padding and hyphens.
        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built once per view creation; the list does not update while the screen is shown.
        mRecyclerView.setAdapter(new AppointmentAdapter(AppointmentController.with(getActivity()).getTodayAppointmentData(today)));
        return rootView;
    }
}
