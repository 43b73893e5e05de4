/*
 * Lists every stored kick record. onCreateView sets up a vertical RecyclerView. getAllKickData
 * reads all KickData through KickController and copies each record, in the order returned, into an
 * AllKickData for AllKickAdapter. The list is read once per view, so new records show only when
 * the view is created again. Item clicks are only logged.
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

import com.oblarel.pregnancyfree.Adapter.AllKickAdapter;
import com.oblarel.pregnancyfree.Data.AllKickData;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.KickController;
import com.oblarel.pregnancyfree.Realm.KickData;

import io.realm.RealmResults;

import java.util.ArrayList;

public class KickLog extends Fragment {

    public static final String TAG = KickLog.class.getSimpleName();

    private static String LOG_TAG = "KickLog";
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;


    public static KickLog newInstance() {
        KickLog fragment = new KickLog();
        return fragment;
    }

    public KickLog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_kick_log, container, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.totalkicklog);
        // Fixed size tells the RecyclerView that adapter changes do not resize it.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AllKickAdapter(getAllKickData());
        mRecyclerView.setAdapter(mAdapter);
        ((AllKickAdapter) mAdapter).setOnItemClickListener(new AllKickAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Log.i("Jordan", " Clicked on Item " + position);
            }
        });

        return rootView;
    }

    /**
     * Copies each record's fields into parallel arrays, then builds one AllKickData per index. No
     * records gives an empty list.
     */
    private ArrayList<AllKickData> getAllKickData() {

        ArrayList<AllKickData> results = new ArrayList<>();

        RealmResults<KickData> kd = KickController.with(getActivity()).getAllData();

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
                // AllKickData's constructor.
                AllKickData obj = new AllKickData(id[index], date[index], stoptime[index], starttime[index], kick[index]);
                // index always equals the list size here, so this appends and keeps the store's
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
