/*
 * Shows the second trimester as a scrolling list of week cards, with a banner ad from the same
 * layout. onCreateView inflates the layout, loads the ad, and sets up a vertical RecyclerView. It
 * uses the first trimester's adapter and item type, and getWeekData fills them from three string
 * arrays and a fourteen-entry drawable table. Labels run on from the first trimester, starting at
 * Week14, and clicks are only logged.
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

public class Trimestertwo extends Fragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    public static final String TAG = Trimestertwo.class.getSimpleName();

    private AdView mAdView;


    /**
     * Takes no arguments, so all list content comes from resources.
     */
    public static Trimestertwo newInstance() {


        return new Trimestertwo();


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



          }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.trimester_two, container, false);


                 mAdView = (AdView) rootView.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // This is for emulators
                        .build();
                mAdView.loadAd(adRequest);
                // Uses the view id from the first-trimester screen, so the trimester_two layout
                // must declare a RecyclerView with that id.
                mRecyclerView = (RecyclerView) rootView.findViewById(R.id.trimesterone);

                mRecyclerView.setHasFixedSize(true);

                mLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setLayoutManager(mLayoutManager);

                // getWeekData reads resources, which needs the fragment attached, as it is during
                // onCreateView.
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
  * The title array sets the item count. Description and detail arrays need at least that many
  * entries, and title may have at most 14 entries, the image table's size, or indexing throws
  * ArrayIndexOutOfBoundsException.
  */
 private ArrayList<TrimesterOneData> getWeekData(){
        ArrayList<TrimesterOneData> results = new ArrayList<TrimesterOneData>();
    String[] title = getResources().getStringArray(R.array.trimestertwotitle);
    String[] description = getResources().getStringArray(R.array.trimestertwodescription);
    String[] textdetails = getResources().getStringArray(R.array.trimestertwodetaildescription);
    // Index i here pairs with title index i, one drawable per week.
    int[] image = new int[]{R.drawable.fourteen,R.drawable.fifteen,R.drawable.sixteen,R.drawable.seventeen,R.drawable.eaighteen,
            R.drawable.nineteen,R.drawable.twenty,R.drawable.twone,R.drawable.twtwo,R.drawable.twthree,R.drawable.twfour,
            R.drawable.twfive,R.drawable.twsix,R.drawable.twseven};

    for (int index = 0; index < title.length; index++) {
        // Adding 13 continues from the first trimester's 13 weeks: index 0 gives Week14, and index
        // 13, the last image, gives Week27.
        TrimesterOneData obj = new TrimesterOneData("Week"+ String.valueOf(index+13+1), title[index], description[index], image[index],textdetails[index]);
        // Inserting at the current size appends, keeping resource order.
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
