/*
 * Lists the kick records whose date is today. getTodayKickData builds today's date string the same
 * way KickCounter does and asks KickController.getDateWiseKickData for matching KickData. It then
 * copies each record into a TodayKickData for TodayKickAdapter. The list is read once per view
 * creation, and item clicks are only logged.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblarel.pregnancyfree.Adapter.TodayKickAdapter;
import com.oblarel.pregnancyfree.Data.TodayKickData;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.KickController;
import com.oblarel.pregnancyfree.Realm.KickData;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;

public class KickToday extends Fragment {

    public static final String TAG = KickToday.class.getSimpleName();

    /**
     * Today's date parts are set on each call to getTodayKickData and used only to build the query
     * string.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private static String LOG_TAG = "KickToday";
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;


    public static KickToday newInstance() {
        KickToday fragment = new KickToday();
        return fragment;
    }


    public KickToday() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_today_kick, container, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.todaykicklog);
        // Fixed size tells the RecyclerView that adapter changes do not resize it.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new TodayKickAdapter(getTodayKickData());
        mRecyclerView.setAdapter(mAdapter);
        ((TodayKickAdapter) mAdapter).setOnItemClickListener(new TodayKickAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Log.i("Jordan", " Clicked on Item " + position);
            }
        });

        return rootView;
    }

    /**
     * Builds today's date, queries the records for it and copies them into TodayKickData objects
     * in the order returned. No match gives an empty list.
     */
    private ArrayList<TodayKickData> getTodayKickData() {

        ArrayList<TodayKickData> results = new ArrayList<>();

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        String month;
        String day;

        // Calendar.MONTH counts from 0, so 1 is added, and month and day are padded to two digits.
        // Month index 0 and day 9 become "01" and "09".
        if ((mMonth + 1) < 10) {
            month = "0" + (mMonth + 1);

        } else {
            month = String.valueOf(mMonth + 1);
        }

        if (mDay < 10) {
            day = "0" + mDay;
        } else {
            day = String.valueOf(mDay);
        }

        // The slashes and padding match the Sdate that KickCounter passes to StartKick, so a
        // change to either format has to be made in both places.
        final String Sdate = mYear + "/" + month + "/" + day;


        RealmResults<KickData> kd = KickController.with(getActivity()).getDateWiseKickData(Sdate);

        // The fields are copied into parallel arrays sized to the query result, then turned into
        // objects in a second pass.
        long id[] = new long[kd.size()];
        String date[] = new String[kd.size()];
        String starttime[] = new String[kd.size()];
        String stoptime[] = new String[kd.size()];
        String kick[] = new String[kd.size()];

        for (int j = 0; j < kd.size(); j++) {
            id[j] = kd.get(j).getId();
            date[j] = kd.get(j).getDate();
            starttime[j] = kd.get(j).getStarttime();
            stoptime[j] = kd.get(j).getEndtime();
            kick[j] = kd.get(j).getKick();

        }

        if (id.length > 0) {
            for (int index = 0; index < id.length; index++) {

                // The end time is passed before the start time; this order has to match
                // TodayKickData's constructor.
                TodayKickData obj = new TodayKickData(id[index], date[index], stoptime[index], starttime[index], kick[index]);
                // index always equals the list size here, so each object is appended in query
                // order.
                results.add(index, obj);

            }
        }
        return results;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
