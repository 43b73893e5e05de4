/*
 * Edits the two stored emergency numbers. onCreateView loads both numbers from the PregaN
 * preferences into the fields. The save tap writes both back as typed, shows a toast and asks for
 * the CALL_PHONE permission.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.app.Common;

/**
 * Screen for the husband's and the doctor's phone numbers, which the Calling widget dials.
 */
public class EmergencyNo extends Fragment {
    public static final String TAG = EmergencyNo.class.getSimpleName();

    public static EmergencyNo newInstance() {
        return new EmergencyNo();
    }

    public EmergencyNo() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_emergency_no, container, false);
        Common.setHeader(getActivity(), R.string.emergency_numbers, 0);
        // The same preferences file and keys that Activity/Calling reads.
        final SharedPreferences psettings = getActivity().getSharedPreferences("PregaN", Context.MODE_PRIVATE);
        final EditText husband = (EditText) rootView.findViewById(R.id.husband_no);
        final EditText doctor = (EditText) rootView.findViewById(R.id.doctor_no);
        // The default is an empty string, so a first visit shows blank fields.
        husband.setText(psettings.getString("HusbandNo", ""));
        doctor.setText(psettings.getString("DoctorNo", ""));

        Button save = (Button) rootView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keys go in one edit, and apply writes them to disk in the background. Empty
                // fields are saved as empty strings, and the format is not checked. The permission
                // request below runs on every save; once the permission is granted, Android
                // returns without prompting.
                psettings.edit()
                        .putString("HusbandNo", husband.getText().toString())
                        .putString("DoctorNo", doctor.getText().toString())
                        .apply();
                Toast.makeText(getActivity(), "Numbers saved successfully", Toast.LENGTH_LONG).show();
                // The widget calls only once CALL_PHONE is granted; nothing else asks for it.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        });
        return rootView;
    }
}
