/*
 * Main screen after startup or login. It sets up the toolbar, navigation drawer and fragment
 * container. At most once per calendar day it posts a notification listing today's appointments
 * from Realm, keeping the last check date in shared preferences. It loads a profile photo from
 * external storage into the drawer header and shows the profile name and the baby's age. Every
 * navigation choice, the toolbar gear and the settings menu item replace the fragment in
 * R.id.container and push onto the back stack. onBackPressed relies on that stack depth.
 */
package com.oblarel.pregnancyfree.Activity;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.design.widget.NavigationView;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Crop.Utils;
import com.oblarel.pregnancyfree.Fragment.Appointments;
import com.oblarel.pregnancyfree.Fragment.BabyName;
import com.oblarel.pregnancyfree.Fragment.DosDonts;
import com.oblarel.pregnancyfree.Fragment.EmergencyNo;
import com.oblarel.pregnancyfree.Fragment.Help;
import com.oblarel.pregnancyfree.Fragment.Home;
import com.oblarel.pregnancyfree.Fragment.KickCounter;
import com.oblarel.pregnancyfree.Fragment.MainDashboard;
import com.oblarel.pregnancyfree.Fragment.Reminder;
import com.oblarel.pregnancyfree.Fragment.Setting;
import com.oblarel.pregnancyfree.Fragment.WeekByWeekProgress;
import com.oblarel.pregnancyfree.Fragment.Yoga;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.AppointData;
import com.oblarel.pregnancyfree.Realm.AppointmentController;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.Realm.SettingsData;
import com.oblarel.pregnancyfree.app.Common;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final String PREFS_NAME = "PregNa";
    private static final String TAG = "PollingService";
    /**
     * The same file name appears as a literal where mFileTemp is built in onCreate.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "pprofile.jpg";
    private ContentResolver mContentResolver;
    private File mFileTemp;
    private String mImagePath;
    Toolbar pageheader;
    SharedPreferences.Editor peditor;
    Realm profile;
    SharedPreferences psettings;
    TextView subtitle;
    /**
     * Stays null unless the profile photo file exists when onCreate runs.
     */
    private Uri mImageUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setLogo(R.mipmap.ic_launcher);
        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        // The gear icon opens the Setting fragment, the same way the options menu item does.
        ImageView setting = (ImageView) toolbar.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dashboard.this.getSupportFragmentManager().beginTransaction().replace(R.id.container, Setting.newInstance(), Setting.TAG).addToBackStack(null).commit();
            }
        });
        this.profile = SettingsController.with(this).getRealm();
        SettingsController.with(this).refresh();
        // The profile with id 1 must exist. Its name and date are dereferenced without a null
        // check when the drawer header is filled.
        SettingsData pro = SettingsController.with(this).getProfile(1L);
        this.psettings = getSharedPreferences("PregaN", Context.MODE_PRIVATE);
        // Holds the yyyy-MM-dd date of the last appointment check, or "" if none has run yet.
        String notified = this.psettings.getString("TodaysNotice", "");
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate = new Date();
        String stoday = timeStampFormat.format(myDate);
        // Show today's appointments once per day
        if (notified.equals("") || !stoday.equals(notified)) {
            // The date is saved before querying. A day with no appointments therefore also counts
            // as checked and is not queried again until the date changes.
            this.peditor = this.psettings.edit();
            this.peditor.putString("TodaysNotice", stoday);
            this.peditor.apply();
            Calendar c = Calendar.getInstance();
            long mYear = c.get(Calendar.YEAR);
            long mMonth = c.get(Calendar.MONTH);
            long mDay = c.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so 1 is added before zero-padding. Month index 2
            // becomes "03", and day 7 becomes "07", giving the same yyyy-MM-dd shape as stoday.
            String month = 1 + mMonth < 10 ? "0" + (1 + mMonth) : String.valueOf(1 + mMonth);
            String day = mDay < 10 ? "0" + mDay : String.valueOf(mDay);
            String today = mYear + "-" + month + "-" + day;
            RealmResults<AppointData> tad = AppointmentController.with(this).getTodayAppointmentData(today);
            String td = "";
            // Each appointment adds a line of the form "<name> on <time> \n". No results leave td
            // empty, and no notification is posted.
            for (int i = 0; i < tad.size(); i++) {
                td = td + tad.get(i).getName() + " on " + tad.get(i).getTime() + " \n";
            }
            if (!td.equals("")) {
                Bitmap icn = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(icn).setContentTitle("Today's Appointments").setContentText(td);
                // A fixed id means a later notification replaces this one rather than stacking.
                int mNotificationId = 1;
                NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotifyMgr.notify(mNotificationId, mBuilder.build());
            }
        }
        this.pageheader = (Toolbar) findViewById(R.id.page_header);
        this.subtitle = (TextView) findViewById(R.id.page_header_title);
        this.subtitle.setText("Dashboard");
        this.subtitle.setTextSize(20.0f);
        // permitAll turns off StrictMode thread checks on this thread for API levels above 9. Disk
        // and network calls here are then not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        this.mContentResolver = getContentResolver();
        this.mFileTemp = new File(Environment.getExternalStorageDirectory(), "pprofile.jpg");
        this.mImagePath = this.mFileTemp.getPath();
        // Without the file, the header keeps the picture from its layout.
        if (this.mFileTemp.exists()) {
            this.mImageUri = Utils.getImageUri(this.mImagePath);
            CircleImageView profilepic = (CircleImageView) header.findViewById(R.id.myprofile);
            InputStream in = null;
            // If opening fails, in stays null. The close below then throws NullPointerException,
            // which is caught and sets loadOk to false.
            try {
                in = this.mContentResolver.openInputStream(this.mImageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // This pass reads only the dimensions and consumes the stream, so the stream is
            // reopened for the real decode.
            decodeOptions.inJustDecodeBounds = true;
            boolean loadOk = true;
            BitmapFactory.decodeStream(in, null, decodeOptions);
            try {
                in.close();
            } catch (IOException e) {
                loadOk = false;
                e.printStackTrace();
            } catch (NullPointerException npe) {
                loadOk = false;
                npe.printStackTrace();
            }
            // scale stays 1, so the second pass decodes the image at full size.
            int scale = 1;
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = scale;
            try {
                in = this.mContentResolver.openInputStream(this.mImageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, sampleOptions);
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                loadOk = false;
            } catch (NullPointerException npe) {
                loadOk = false;
                npe.printStackTrace();
            }
            // The picture is set only if both streams opened and closed without error.
            if (loadOk) {
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                profilepic.setImageDrawable(drawable);
            }
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState draws the drawer indicator to match the drawer's current open or closed state.
        toggle.syncState();
        TextView hallo = (TextView) header.findViewById(R.id.hallo);
        hallo.setText("Hello " + pro.getName().toString() + ",");
        TextView baby = (TextView) header.findViewById(R.id.baby);
        // The value from Common.Daysold is split on ':' and needs at least two parts, weeks first
        // and then days, as the text below uses them.
        String[] wd = Common.Daysold(pro.getDate().toString()).split(":");
        baby.setText("Your baby is " + wd[0] + " week & " + wd[1] + " days old.");
        // The first fragment is also pushed, so the first screen has a back stack count of 1. That
        // is why onBackPressed finishes at that depth instead of popping to an empty container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, MainDashboard.newInstance(), MainDashboard.TAG).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer. Otherwise it pops the last screen, and on the first screen
        // leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, Setting.newInstance(), Setting.TAG).addToBackStack(null).commit();
        }
        // The selection is passed on and its result returned, so the item is not marked as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every case swaps in a new fragment under its tag and pushes it onto the back stack. An
        // id not listed changes nothing, but the drawer still closes.
        switch (id) {
            case R.id.nav_appointments:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, Appointments.newInstance(), Appointments.TAG).addToBackStack(null).commit();
                break;
            case R.id.nav_dashboard:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, MainDashboard.newInstance(), MainDashboard.TAG).addToBackStack(null).commit();
                break;
            case R.id.nav_reminder:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, Reminder.newInstance(), Reminder.TAG).addToBackStack(null).commit();
                break;
            case R.id.kick_counter:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, KickCounter.newInstance(), KickCounter.TAG).addToBackStack(null).commit();
                break;
            case R.id.nav_mybaby:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, Home.newInstance(), Home.TAG).addToBackStack(null).commit();
                break;
            case R.id.nav_yoga:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, Yoga.newInstance(), Yoga.TAG).addToBackStack(null).commit();
                break;
            case R.id.nav_do:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, DosDonts.newInstance(), DosDonts.TAG).addToBackStack(null).commit();
                break;
            case R.id.nav_progress:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, WeekByWeekProgress.newInstance(), WeekByWeekProgress.TAG).addToBackStack(null).commit();
                break;
            case R.id.nav_name:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, BabyName.newInstance(), BabyName.TAG).addToBackStack(null).commit();
                break;
            case R.id.nav_emergency:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, EmergencyNo.newInstance(), EmergencyNo.TAG).addToBackStack(null).commit();
                break;
            case R.id.nav_help:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, Help.newInstance(), Help.TAG).addToBackStack(null).commit();
                break;
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true displays the tapped item as the selected one.
        return true;
    }
}
