/*
 * Shows the first trimester as a scrolling list of week cards, with a banner ad loaded in the same
 * layout. onCreateView inflates the layout, starts the ad request, and then builds a vertical
 * RecyclerView. Its adapter is filled by getWeekData, which combines three string-array resources
 * and a fixed drawable table into thirteen TrimesterOneData items labelled Week1 to Week13. A
 * click on an item is only written to the log.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.oblarel.pregnancyfree.Adapter.TrimesterOneAdapter;
import com.oblarel.pregnancyfree.Data.TrimesterOneData;
import com.oblarel.pregnancyfree.R;

import java.util.ArrayList;

public class Trimesterone extends Fragment {

    private RecyclerView mRecyclerView;
    /**
     * Typed as the base adapter, so registering the click listener below needs a cast back to
     * TrimesterOneAdapter.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    public static final String TAG = Trimesterone.class.getSimpleName();

    private AdView mAdView;


    /**
     * Takes no arguments and sets no Bundle, so all of the fragment's content comes from
     * resources.
     */
    public static Trimesterone newInstance() {


        return new Trimesterone();


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



          }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.trimester_one, container, false);


                 mAdView = (AdView) rootView.findViewById(R.id.adView);
                // Registering the emulator as a test device means ads requested from an emulator
                // are test ads.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // This is for emulators
                        .build();
                mAdView.loadAd(adRequest);
                mRecyclerView = (RecyclerView) rootView.findViewById(R.id.trimesterone);

                // A fixed size lets the RecyclerView skip re-measuring itself when items change;
                // the item list here is built once per view creation.
                mRecyclerView.setHasFixedSize(true);

                mLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setLayoutManager(mLayoutManager);

                // getWeekData reads resources through getResources, which needs the fragment
                // attached; onCreateView runs only after attachment.
                mAdapter = new TrimesterOneAdapter(getWeekData());
                mRecyclerView.setAdapter(mAdapter);


                ((TrimesterOneAdapter) mAdapter).setOnItemClickListener(new TrimesterOneAdapter
                        .MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        Log.i("Orlan", " Clicked on Item " + position);
                    }
                });



        return rootView;
    }

 /**
  * Builds one entry per week for weeks 1 to 13. Each of the three string arrays must hold at least
  * 13 entries, or the loop throws ArrayIndexOutOfBoundsException; any extra entries are ignored.
  */
 private ArrayList<TrimesterOneData> getWeekData(){
        ArrayList<TrimesterOneData> results = new ArrayList<TrimesterOneData>();
    String[] title = getResources().getStringArray(R.array.trimesteronetitle);
    String[] description = getResources().getStringArray(R.array.trimesteronedescription);
    String[] textdetails = getResources().getStringArray(R.array.trimesteronedetaildescription);
    // Image positions line up with week positions: the first five weeks share one drawable, and
    // positions 5 to 12 each have their own.
    int[] image = new int[]{R.drawable.week,R.drawable.week,R.drawable.week,R.drawable.week,R.drawable.week,R.drawable.six,R.drawable.seven,
            R.drawable.eaight,R.drawable.nine,R.drawable.ten,R.drawable.elevan,R.drawable.twel,R.drawable.thateen};

    for (int index = 0; index < 13; index++) {
        // Labels count from 1, so index 0 gives Week1 and index 12 gives Week13.
        TrimesterOneData obj = new TrimesterOneData("Week"+ String.valueOf(index+1), title[index], description[index], image[index],textdetails[index]);
        results.add(index, obj);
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
