/*
 * Collects the first profile from four text fields and then opens the main screen. Taps on the two
 * date fields hand that field to Common.pickDate, so the picked date is written into it. The
 * submit tap reads all four fields as text and rejects the form unless the name, the weight and at
 * least one date are filled. It then stores the profile through SettingsController and replaces
 * this screen with Dashboard. Nothing is parsed here; the strings go on as typed or picked.
 */
package com.oblarel.pregnancyfree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.app.Common;

/**
 * Onboarding: the name, the conception date or the last period date, and the weight make the
 * profile, then Dashboard opens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Looked up in onCreate and read later by the click handlers, so they are set before any tap
     * can arrive.
     */
    EditText name, concivedate, lastperioddate, weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        name = (EditText) findViewById(R.id.name);
        concivedate = (EditText) findViewById(R.id.concivedate);
        lastperioddate = (EditText) findViewById(R.id.lastperioddate);
        weight = (EditText) findViewById(R.id.weight);
        // The tapped field itself is passed, so the picked date lands in the field that was
        // tapped.
        concivedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.pickDate(concivedate, true);
            }
        });
        lastperioddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.pickDate(lastperioddate, true);
            }
        });
        Button submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String n = name.getText().toString();
                String cd = concivedate.getText().toString();
                String lpd = lastperioddate.getText().toString();
                String w = weight.getText().toString();
                // One of the two dates is enough; setProfile prefers the conception date.
                if (n.equals("") || w.equals("") || (cd.equals("") && lpd.equals(""))) {
                    Toast.makeText(MainActivity.this, "Name, weight and one date are required", Toast.LENGTH_LONG).show();
                    return;
                }
                // The last argument is the literal "1"; Setting later loads the profile with
                // getProfile(1L).
                SettingsController.with(MainActivity.this).setProfile(n, cd, lpd, w, "1");
                startActivity(new Intent(MainActivity.this, Dashboard.class));
                // finish takes onboarding off the back stack, so Back from Dashboard does not
                // return to this form.
                finish();
            }
        });
    }
}
