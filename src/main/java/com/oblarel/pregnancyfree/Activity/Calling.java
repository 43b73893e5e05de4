package com.oblarel.pregnancyfree.Activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.oblarel.pregnancyfree.R;

/**
 * Home-screen widget with two buttons: one calls the stored husband number and the other the
 * stored doctor number.
 */
public class Calling extends AppWidgetProvider {
    public static String ACTION_WIDGET_REFRESH = "ActionReceiverRefresh";
    public static String ACTION_WIDGET_SETTINGS = "ActionReceiverSettings";
    public static String ACTION_WIDGET_ABOUT = "ActionReceiverAbout";
    SharedPreferences psettings;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.load);
        Intent refreshIntent = new Intent(context, Calling.class);
        refreshIntent.setAction(ACTION_WIDGET_REFRESH);
        // Both PendingIntents use request code 0 but have different actions, so they remain
        // separate intents.
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.button, actionPendingIntent);
        Intent settingsIntent = new Intent(context, Calling.class);
        settingsIntent.setAction(ACTION_WIDGET_SETTINGS);
        PendingIntent actionPendingIntent2 = PendingIntent.getBroadcast(context, 0, settingsIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.button2, actionPendingIntent2);
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the same "PregaN" preferences file that Dashboard uses.
        this.psettings = context.getSharedPreferences("PregaN", 0);
        if (intent.getAction().equals(ACTION_WIDGET_REFRESH)) {
            Log.i("onReceive", ACTION_WIDGET_REFRESH);
            if (this.psettings.getString("HusbandNo", "").equals("")) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, "Please set Husband number in emergency number", 1).show();
                return;
            }
            Intent callIntent = new Intent("android.intent.action.CALL");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK. A receiver context can only start an activity
            // with this flag.
            callIntent.addFlags(268435456);
            callIntent.setData(Uri.parse("tel:" + this.psettings.getString("HusbandNo", "")));
            // 0 is PERMISSION_GRANTED. Without the CALL_PHONE permission the tap does nothing and
            // shows no message.
            if (ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") == 0) {
                context.startActivity(callIntent);
                return;
            }
            return;
        }
        if (intent.getAction().equals(ACTION_WIDGET_SETTINGS)) {
            if (this.psettings.getString("DoctorNo", "").equals("")) {
                Toast.makeText(context, "Please set Doctor number in emergency number", 1).show();
                return;
            }
            Intent callIntent2 = new Intent("android.intent.action.CALL");
            callIntent2.addFlags(268435456);
            callIntent2.setData(Uri.parse("tel:" + this.psettings.getString("DoctorNo", "")));
            if (ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") == 0) {
                context.startActivity(callIntent2);
                Log.i("onReceive", ACTION_WIDGET_SETTINGS);
                return;
            }
            return;
        }
        // Every other action, including the system widget update, goes to super so that onUpdate
        // still runs.
        super.onReceive(context, intent);
    }
}
