/*
 * Loads profile 1 into editable fields, saves edits and manages a four-digit security code.
 * onCreateView calls refresh on SettingsController before getProfile(1L), fills name, weight and
 * date, and shows whether a code is set. Save requires all three fields and calls
 * updateProfileData. Set code accepts exactly four digits, stores them, clears the field and
 * refreshes the status. Remove code removes the code and refreshes the status.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.Realm.SettingsData;
import com.oblarel.pregnancyfree.app.Common;

/**
 * Edits the profile's name, weight and date, and sets or removes the security code.
 */
public class Setting extends Fragment {
    public static final String TAG = Setting.class.getSimpleName();
    /**
     * Fields rather than locals, because the click handlers and showCodeStatus read them after
     * onCreateView returns.
     */
    EditText name, weight, date, seccode;
    TextView codestatus;

    public static Setting newInstance() {
        return new Setting();
    }

    public Setting() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        Common.setHeader(getActivity(), R.string.action_settings, 0);
        SettingsController.with(this).refresh();
        // refresh runs just before this read, and the profile is read by id 1L.
        SettingsData pro = SettingsController.with(this).getProfile(1L);

        name = (EditText) rootView.findViewById(R.id.name);
        weight = (EditText) rootView.findViewById(R.id.weight);
        date = (EditText) rootView.findViewById(R.id.date);
        seccode = (EditText) rootView.findViewById(R.id.seccode);
        codestatus = (TextView) rootView.findViewById(R.id.codestatus);
        name.setText(pro.getName());
        weight.setText(pro.getWeight());
        // A single date field is shown and saved here, unlike the separate conception and period
        // dates in MainActivity.
        date.setText(pro.getDate());
        showCodeStatus();

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same pickDate call and flag as MainActivity's date fields.
                Common.pickDate(date, true);
            }
        });

        Button save = (Button) rootView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String n = name.getText().toString();
                String w = weight.getText().toString();
                String d = date.getText().toString();
                // No field may be empty. The weight is not checked to be a number.
                if (n.equals("") || w.equals("") || d.equals("")) {
                    Toast.makeText(getActivity(), "All Fields required", Toast.LENGTH_LONG).show();
                    return;
                }
                SettingsController.with(getActivity()).updateProfileData(n, w, d);
                Toast.makeText(getActivity(), "Profile saved", Toast.LENGTH_LONG).show();
            }
        });

        Button setcode = (Button) rootView.findViewById(R.id.setcode);
        setcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = seccode.getText().toString();
                // matches needs the whole string to fit the pattern. "1234" passes, while "123",
                // "12345" and "12a4" fail.
                if (!code.matches("[0-9]{4}")) {
                    Toast.makeText(getActivity(), "The security code must be 4 digits", Toast.LENGTH_LONG).show();
                    return;
                }
                SettingsController.with(getActivity()).setSecurityCode(code);
                // Cleared after saving so that the code does not stay on screen.
                seccode.setText("");
                showCodeStatus();
            }
        });

        Button removecode = (Button) rootView.findViewById(R.id.removecode);
        removecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again right after, so the label follows the stored state.
                SettingsController.with(getActivity()).removeSecurityCode();
                showCodeStatus();
            }
        });
        return rootView;
    }

    private void showCodeStatus() {
        // setSecurity is used as a yes or no check: true shows settings_code_on, and false shows
        // settings_code_off.
        codestatus.setText(SettingsController.with(getActivity()).setSecurity() ? R.string.settings_code_on : R.string.settings_code_off);
    }
}
