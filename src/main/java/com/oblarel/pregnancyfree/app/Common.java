/*
 * Date helpers and shared dialog and header helpers for the app's screens. Daysold and getBabyWeek
 * take "year-month-day" strings, rebuild them as day-month-year for a "dd-M-yyyy" parser and hand
 * the parsed dates to printDifference. They turn its whole-day count into a "weeks:days" string.
 * setHeader adjusts the header views of an activity, and showForm wraps a form view in a dialog
 * whose date field opens pickDate, which writes back the same year-month-day form the day counters
 * read.
 */
package com.oblarel.pregnancyfree.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.oblarel.pregnancyfree.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Common {
    /**
     * Counts from datecon (year-month-day, split on "-") to today's date and returns "weeks:days",
     * with 0 weeks raised to 1: 15 days gives "2:1" and 3 days gives "1:3". A ParseException
     * returns the starting "0:0", while a non-numeric part makes Integer.parseInt throw out of the
     * method.
     */
    public static String Daysold(String datecon) {
        String getdays = "0:0";
        String set_date1;
        String month, day;
        String[] dchange = datecon.split("-");

        // Months below 10 go through Integer.parseInt, which drops a leading zero, so "05" becomes
        // "5"; the "dd" and "M" patterns both accept the shorter form when parsing.
        if (Integer.parseInt(dchange[1]) >= 10)
            month = String.valueOf(dchange[1]);
        else
            month = String.valueOf(Integer.parseInt(dchange[1]) + 0);

        if (Integer.parseInt(dchange[2]) >= 10)
            day = String.valueOf(dchange[2]);
        else
            day = String.valueOf(Integer.parseInt(dchange[2]) + 0);
        set_date1 = day + "-" + month + "-" + dchange[0];
        Calendar c = Calendar.getInstance();
        long mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 when today's string is built.
        long mMonth = c.get(Calendar.MONTH);
        long mDay = c.get(Calendar.DAY_OF_MONTH);

        String today = mDay + "-" + (mMonth + 1) + "-" + mYear;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-M-yyyy");
        try {

            Log.v("mdev", today + " " + set_date1);
            Date date1 = simpleDateFormat.parse(set_date1);
            Date date2 = simpleDateFormat.parse(today);

            // A datecon later than today gives a negative count: -3 days makes week 0, raised to
            // 1, and mday -3, so the result is "1:-3".
            long days = printDifference(date1, date2);
            int week = (int) (days / 7);
            int mday = (int) (days % 7);
            if (week == 0)
                week = 1;

            getdays = week + ":" + mday;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getdays;
    }

    /**
     * Same count as Daysold, but from Maindate up to datecon instead of up to today, so datecon
     * plays the part of today; both strings use year-month-day order. Maindate "2020-01-01" and
     * datecon "2020-01-10" give 9 days, so 9 / 7 = 1 and 9 % 7 = 2, returned as "1:2".
     */
    public static String getBabyWeek(String datecon, String Maindate) {
        String getdays = "0:0";
        String month, day;
        String[] dchange = datecon.split("-");
        if (Integer.parseInt(dchange[1]) >= 10)
            month = String.valueOf(dchange[1]);
        else
            month = String.valueOf(Integer.parseInt(dchange[1]) + 0);

        if (Integer.parseInt(dchange[2]) >= 10)
            day = String.valueOf(dchange[2]);
        else
            day = String.valueOf(Integer.parseInt(dchange[2]) + 0);
        String today = day + "-" + month + "-" + dchange[0];


        String set_date1;
        String[] dchange1 = Maindate.split("-");

        if (Integer.parseInt(dchange1[1]) >= 10)
            month = String.valueOf(dchange1[1]);
        else
            month = String.valueOf(Integer.parseInt(dchange1[1]) + 0);

        if (Integer.parseInt(dchange1[2]) >= 10)
            day = String.valueOf(dchange1[2]);
        else
            day = String.valueOf(Integer.parseInt(dchange1[2]) + 0);

        set_date1 = day + "-" + month + "-" + dchange1[0];

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-M-yyyy");
        try {

            Log.v("mdev", today + " " + set_date1);
            Date date1 = simpleDateFormat.parse(set_date1);
            Date date2 = simpleDateFormat.parse(today);

            long days = printDifference(date1, date2);
            int week = (int) (days / 7);
            int mday = (int) (days % 7);
            if (week == 0)
                week = 1;

            getdays = week + ":" + mday;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getdays;
    }

    /**
     * Whole days from startDate to endDate on the local clock, so a daylight-saving switch between
     * them neither adds nor drops an hour. The division truncates toward zero, so 36 hours gives
     * 1 and a later start gives a negative count.
     */
    public static long printDifference(Date startDate, Date endDate) {

        //milliseconds
        TimeZone zone = TimeZone.getDefault();
        long different = endDate.getTime() + zone.getOffset(endDate.getTime())
                - startDate.getTime() - zone.getOffset(startDate.getTime());

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;

        Log.v("Dev", startDate + " " + endDate + " " + different + " " + elapsedDays + " " + daysInMilli);
        return elapsedDays;
    }

    /**
     * Returns one new {1, 2, 3} array per space-separated token of que, ignoring the tokens' text;
     * "a b" gives two arrays, and an empty que still gives one because split returns a single
     * empty token.
     */
    public List<int[]> getQuestionID(String que) {
        String[] separated = que.split(" ");
        List<int[]> rowList = new ArrayList<int[]>();

        for (int i = 0; i < separated.length; i++) {
            rowList.add(new int[]{1, 2, 3});
        }
        return rowList;
    }

    /**
     * Sets the Dashboard's shared header for a screen: its title, and of the header's gallery,
     * addappointment and addimage icons and the fab only the view shownId shows (0 for none).
     */
    public static void setHeader(Activity activity, int title, int shownId) {
        TextView subtitle = (TextView) activity.findViewById(R.id.page_header_title);
        // title is a string resource id, so setText(int) looks the text up.
        subtitle.setText(title);
        subtitle.setTextSize(20);
        for (int id : new int[]{R.id.gallery, R.id.addappointment, R.id.addimage, R.id.fab}) {
            // INVISIBLE keeps the hidden icons' space in the layout, so the title does not shift
            // between screens.
            activity.findViewById(id).setVisibility(id == shownId ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Opens a date picker on today that writes the picked date into date as yyyy-MM-dd; with
     * pastOnly, no later day than today can be picked.
     */
    public static void pickDate(final TextView date, boolean pastOnly) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(date.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, so January is written as 01; Locale.US keeps the
                // digits ASCII, in the year-month-day form that Daysold and getBabyWeek split on
                // "-".
                date.setText(String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (pastOnly) {
            // The limit is the current instant, so today itself stays selectable.
            dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dpd.show();
    }

    /**
     * Shows form in a dialog that only its close icon (delete) or the caller cancels; a tap on its
     * date field opens the date picker, as pickDate with pastOnly.
     */
    public static AlertDialog showForm(View form, final boolean pastOnly) {
        final AlertDialog alertDialog = new AlertDialog.Builder(form.getContext()).setView(form).create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        form.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        // form must hold views with the ids delete and date, or findViewById yields null and
        // setting the listener throws.
        final TextView date = (TextView) form.findViewById(R.id.date);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(date, pastOnly);
            }
        });
        return alertDialog;
    }
}
