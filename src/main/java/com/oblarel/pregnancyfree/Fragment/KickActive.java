/*
 * Lists the kick sessions returned by the controller's active-kick query in a RecyclerView.
 * getAllKickData copies each record's id, date, start time, stop time and kick value into parallel
 * arrays, then pairs them by index into AllKickData rows for the adapter. The list is built once
 * when the view is created, so later changes appear only when the view is created again. Tapping a
 * row only logs its position.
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

public class KickActive extends Fragment {

    public static final String TAG = KickActive.class.getSimpleName();
    private static String LOG_TAG = "KickLog";

    /**
     * Recycler List
     */

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;


    /**
     * KickActiveConstructor
     */


    public KickActive() {

    }

    /**
     *
     * New instance of the active log fragment
     */


    public static KickActive newInstance() {
        return new KickActive();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_kick_log, container, false);
        // RecyclerView mLayoutManager
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.totalkicklog);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Data is read once here; nothing refreshes the adapter afterwards.
        mAdapter = new AllKickAdapter(getAllKickData());
        mRecyclerView.setAdapter(mAdapter);
        ((AllKickAdapter) mAdapter).setOnItemClickListener(new AllKickAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Log.i("Alex", " Clicked on Item " + position);
            }
        });

        return rootView;
    }

    /**
     * Method to fetch all the active Kick Data from the realm
     */
    private ArrayList<AllKickData> getAllKickData() {
        ArrayList<AllKickData> results = new ArrayList<AllKickData>();
        AllKickData obj;
        RealmResults<KickData> kd = KickController.with(getActivity()).getActiveKickData();
        // All five arrays share the query's size, so index i refers to one record throughout. With
        // no results they are empty and the list stays empty.
        long[] id = new long[kd.size()];
        String[] date = new String[kd.size()];
        String[] starttime = new String[kd.size()];
        String[] stoptime = new String[kd.size()];
        String[] kick = new String[kd.size()];

        for (int i = 0; i < kd.size(); i++) {
            id[i] = kd.get(i).getId();
            date[i] = kd.get(i).getDate();
            starttime[i] = kd.get(i).getStarttime();
            stoptime[i] = kd.get(i).getEndtime();
            kick[i] = kd.get(i).getKick();

        }

        if (id.length > 0) {
            for (int index = 0; index < id.length; index++) {
                // Arguments go in the order id, date, stop time, start time, kick value.
                obj = new AllKickData(id[index], date[index], stoptime[index], starttime[index], kick[index]);
                // Adding at index equals appending, since indexes run upward from zero.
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
