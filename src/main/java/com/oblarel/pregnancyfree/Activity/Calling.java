/*
 * Home-screen widget with two buttons that place a phone call to a number saved in shared
 * preferences. onUpdate binds each button to a broadcast back to this class, carrying its own
 * action string. onReceive matches that action, reads the stored number and starts the call. Any
 * other broadcast goes to the base provider.
 */
package com.oblarel.pregnancyfree.Activity;

import android.Manifest;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.oblarel.pregnancyfree.R;

public class Calling extends AppWidgetProvider {
    public static String ACTION_CALL_HUSBAND = "ActionReceiverRefresh";
    public static String ACTION_CALL_DOCTOR = "ActionReceiverSettings";
    public static String ACTION_WIDGET_ABOUT = "ActionReceiverAbout";
    /**
     * Reloaded at the start of every onReceive, so it always reflects the numbers currently saved.
     */
    SharedPreferences psettings;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One RemoteViews is built and pushed to every widget id, so all placed widgets get the
        // same bindings.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.load);
        Intent husbandIntent = new Intent(context, Calling.class);
        husbandIntent.setAction(ACTION_CALL_HUSBAND);
        // Both PendingIntents use request code 0. They stay distinct only because their actions
        // differ, since intent matching compares the action.
        PendingIntent husbandPendingIntent = PendingIntent.getBroadcast(context, 0, husbandIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.button, husbandPendingIntent);
        Intent doctorIntent = new Intent(context, Calling.class);
        doctorIntent.setAction(ACTION_CALL_DOCTOR);
        PendingIntent doctorPendingIntent = PendingIntent.getBroadcast(context, 0, doctorIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.button2, doctorPendingIntent);
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is the same preferences file name that Dashboard reads, where the emergency numbers
        // are expected to be stored.
        this.psettings = context.getSharedPreferences("PregaN", Context.MODE_PRIVATE);
        if (intent.getAction().equals(ACTION_CALL_HUSBAND)) {
            Log.i("onReceive", ACTION_CALL_HUSBAND);
            // The empty-string default stands for an unset number. The user gets a toast instead
            // of a call to a bare "tel:" URI.
            if (this.psettings.getString("HusbandNo", "").equals("")) {
                Toast.makeText(context, "Please set Husband number in emergency number", Toast.LENGTH_LONG).show();
                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // A receiver context can only start an activity with FLAG_ACTIVITY_NEW_TASK.
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callIntent.setData(Uri.parse("tel:" + this.psettings.getString("HusbandNo", "")));
            // Without the CALL_PHONE permission the tap does nothing and shows no message.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                context.startActivity(callIntent);
                return;
            }
            return;
        }
        // Mirrors the husband branch, but uses the "DoctorNo" key.
        if (intent.getAction().equals(ACTION_CALL_DOCTOR)) {
            if (this.psettings.getString("DoctorNo", "").equals("")) {
                Toast.makeText(context, "Please set Doctor number in emergency number", Toast.LENGTH_LONG).show();
                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callIntent.setData(Uri.parse("tel:" + this.psettings.getString("DoctorNo", "")));
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                context.startActivity(callIntent);
                Log.i("onReceive", ACTION_CALL_DOCTOR);
                return;
            }
            return;
        }
        // Broadcasts that are not button taps, such as the system's widget update, reach the base
        // class, which dispatches them to onUpdate.
        super.onReceive(context, intent);
    }
}
