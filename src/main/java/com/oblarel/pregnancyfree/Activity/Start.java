/*
 * Launch screen that seeds the week-by-week data into Realm on first run, then decides where to
 * route. A flag in the "WEEK" preferences file makes the seeding happen once. The route depends on
 * whether a profile exists, whether the pregnancy date is past 40 weeks, and whether a security
 * code is required. ThreadStart waits one second on a background thread, then opens MainActivity,
 * SecureLogin or Dashboard and finishes itself.
 */
package com.oblarel.pregnancyfree.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.Realm.SettingsData;
import com.oblarel.pregnancyfree.Realm.WeekController;
import com.oblarel.pregnancyfree.app.Common;

import io.realm.Realm;

public class Start extends Activity {
    SharedPreferences.Editor ews;
    Realm setting;
    SharedPreferences ws;
    /**
     * Row ids 1 to 40, paired by index with the resource string arrays passed to setWeekData.
     */
    long[] weekid = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        this.setting = SettingsController.with(this).getRealm();
        SettingsController.with(this).refresh();
        weekData();
    }

    // st == 1: logged in (scl == 1: security code required); otherwise go to MainActivity
    public void ThreadStart(final int st, final int scl) {
        // When brought to the front, a fresh Start is launched and the delayed routing is
        // skipped.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Intent i = new Intent(getBaseContext(), Start.class);
            startActivity(i);
            return;
        }
        // The one-second sleep runs off the main thread so the start layout stays visible until
        // routing.
        Thread background = new Thread() {
            @Override
            public void run() {
                try {
                    try {
                        sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (Throwable th) {
                    // If anything escapes the sleep's own handler, the user is still routed before
                    // the throwable is rethrown. On that path the activity is not finished.
                    if (st != 1) {
                        Start.this.startActivity(new Intent(Start.this, MainActivity.class));
                    } else if (scl == 1) {
                        Start.this.startActivity(new Intent(Start.this, SecureLogin.class));
                    } else {
                        Start.this.startActivity(new Intent(Start.this, Dashboard.class));
                    }
                    throw th;
                }
                if (st != 1) {
                    Start.this.startActivity(new Intent(Start.this, MainActivity.class));
                } else if (scl == 1) {
                    Start.this.startActivity(new Intent(Start.this, SecureLogin.class));
                } else {
                    Start.this.startActivity(new Intent(Start.this, Dashboard.class));
                }
                // Finishing after routing keeps this screen off the back stack on the normal path.
                Start.this.finish();
            }
        };
        background.start();
    }

    public void weekData() {
        this.ws = getSharedPreferences("WEEK", Context.MODE_PRIVATE);
        this.ews = this.ws.edit();
        // Seeding runs only until INSTALL is "1". commit writes synchronously, so the flag is
        // stored before routing starts.
        if (!this.ws.getString("INSTALL", "").equals("1")) {
            String[] weeknumber = getResources().getStringArray(R.array.weeknumber);
            String[] trimester = getResources().getStringArray(R.array.trimester);
            String[] size = getResources().getStringArray(R.array.size);
            String[] weight = getResources().getStringArray(R.array.weight);
            String[] len = getResources().getStringArray(R.array.len);
            String[] feel = getResources().getStringArray(R.array.feel);
            String[] food = getResources().getStringArray(R.array.food);
            // The seven arrays are read by index alongside weekid, so each is expected to hold 40
            // entries.
            WeekController.with(this).setWeekData(this.weekid, weeknumber, trimester, size, weight, len, feel, food);
            this.ews.putString("INSTALL", "1");
            this.ews.commit();
        }
        if (SettingsController.with(this).Login()) {
            SettingsData sd = SettingsController.with(this).getProfile(1L);
            String week = sd.getDate();
            String[] wds = Common.Daysold(week).split(":");
            // The first part of Common.Daysold's result is taken as whole weeks. For example,
            // "42:3" gives dif 42, which is over 40.
            int dif = Integer.parseInt(wds[0]);
            if (dif > 40) {
                // A date more than 40 weeks back is marked as over, and the user is routed as if
                // no profile existed.
                SettingsController.with(this).setUpdateProfileDateOver();
                ThreadStart(2, 2);
            } else if (SettingsController.with(this).setSecurityLogin()) {
                ThreadStart(1, 1);
            } else {
                ThreadStart(1, 2);
            }
        } else {
            // With no profile, ThreadStart receives st 2 and opens MainActivity.
            ThreadStart(2, 2);
        }
    }
}
