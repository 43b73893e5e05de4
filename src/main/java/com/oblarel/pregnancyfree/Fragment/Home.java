/*
 * Shows how far the pregnancy has progressed: days remaining, facts for the current week, and a
 * bar chart of recorded baby weights. It reads profile 1, turns its date into "weeks:days" through
 * Common.Daysold, and subtracts the elapsed days from 288. The week count is the key for a
 * WeekData record whose empty fields hide their views. The chart's labels and two data sets come
 * from three separate queries of all baby weight records, so bar i and label i refer to the same
 * record only while every query returns the same order. A button opens the BabyWeight screen on
 * the back stack.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.BabyWeightController;
import com.oblarel.pregnancyfree.Realm.BabyWeightData;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.Realm.SettingsData;
import com.oblarel.pregnancyfree.Realm.WeekController;
import com.oblarel.pregnancyfree.Realm.WeekData;
import com.oblarel.pregnancyfree.app.Common;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class Home extends Fragment {

    public static final String TAG = Home.class.getSimpleName();


    /**
     * Filled from the current week's record; any view whose field is empty is hidden.
     */
    TextView remain_day,weight,len,feel,size;

    int mYear;
    int mMonth;
    int mDay;


    /**
     * Other Stuff
     */

    Button add_m_weight;
    /**
     * Also read by getDataSet, so it must be loaded before the chart is built.
     */
    SettingsData pro;
    Realm profile;

    Realm weekrealm;
    Realm RealmBW;

    private AdView mAdView;

    /**
     * HomeConstructor
     */


    public Home() {

    }


    /**
     * New instance of the Home class
     */


    public static Home newInstance() {
        return new Home();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        /**
         * Use of Font
         */

        Typeface tfThin = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Roboto-Thin.ttf");
        // Loaded from assets; neither typeface is applied anywhere in this method.
        Typeface tfLight = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Roboto-Light.ttf");

        /**
         * Get Header toolbar
         */

        Toolbar tool = (Toolbar) getActivity().findViewById(R.id.page_header);


        /**
         * Set Header title
         */

        TextView title = (TextView) getActivity().findViewById(R.id.page_header_title);
        // The header title lives in the host activity, not in this fragment's layout.
        title.setText(R.string.titlemybaby);
        title.setTextSize(20);



        //Adview

        mAdView = (AdView) rootView.findViewById(R.id.adView);
        // Only the emulator is registered as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);

        /**
         *Set Image Visible and InVisible
         */

        ImageView gallery = (ImageView) getActivity().findViewById(R.id.gallery);
        // Header actions and the floating button belong to other screens, so they are hidden here.
        gallery.setVisibility(View.INVISIBLE);
        ImageView appontment = (ImageView) getActivity().findViewById(R.id.addappointment);
        appontment.setVisibility(View.INVISIBLE);
        ImageView addimage = (ImageView) getActivity().findViewById(R.id.addimage);
        addimage.setVisibility(View.INVISIBLE);
        FloatingActionButton fab = (FloatingActionButton)getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.INVISIBLE);

        /**
         * Get Settings Data From Realm Database
         */
        profile = SettingsController.with(Home.this).getRealm();
        /**
         * Get Week Data from Realm Database
         */
        weekrealm = WeekController.with(this).getRealm();
        /**
         * Get Baby Weight from Realm Database
         */

        RealmBW = BabyWeightController.with(this).getRealm();
        // All three stores are refreshed before the profile, week and weight reads below.
        SettingsController.with(Home.this).refresh();
        WeekController.with(this).refresh();
        BabyWeightController.with(this).refresh();
        pro =  SettingsController.with(Home.this).getProfile(1L);


        /**
         * Initialize TextView
         */

        remain_day = (TextView) rootView.findViewById(R.id.remainday);
        weight  = (TextView) rootView.findViewById(R.id.babyweight);
        len = (TextView) rootView.findViewById(R.id.babylen);
        feel = (TextView) rootView.findViewById(R.id.fill);
        size = (TextView) rootView.findViewById(R.id.babysize);


        /**
         * Displays the Remaining days from Due date.
         */
        String[] wd = Common.Daysold(pro.getDate().toString()).split(":");

        // The whole-week count, kept as a string because it is the lookup key for week data.
        String day = wd[0];

        // Converts weeks to days. For example, "12:3" gives 12 * 7 = 84, plus 3 makes 87 elapsed
        // days, and 288 - 87 = 201 days remain. Nothing clamps the result, so past 288 days it
        // goes negative.
        int daysDigit = Integer.parseInt(wd[0]) * 7;// Days Calculate

        int two = Integer.parseInt(wd[1]);// days remainder

        int daysDiff = daysDigit + two;

        int remaindays = 288 - daysDiff;

        remain_day.setText(String.valueOf(remaindays)+" day remain");
        // Fetches the record whose key is the current week number as text.
        WeekData wdata = WeekController.with(Home.this).getCurrentWeekData(String.valueOf(day));
        /**
         * Displays the size of baby in specified weeks
         */
        if (!wdata.get_size().equals("")) {
          size.setText("Baby is big as " + wdata.get_size());
        } else {
           size.setVisibility(View.GONE);

        }

        /**
         * Displays the weight of baby in specified weeks
         */

        if (!wdata.get_weight().equals("")) {
            weight.setText("Baby weight: " + wdata.get_weight());
        } else {
            weight.setVisibility(View.GONE);
        }

        /**
         *
         * Displays the Length of Baby in Specified Weeks
         */

        if (!wdata.get_len().equals("")) {
            len.setText("Baby Length: " + wdata.get_len());
        } else {
           len.setVisibility(View.GONE);
        }
        /**
         *
         * Displays the Weekly feelings
         */

        if (!wdata.get_feel().equals("")) {
           feel.setText("Feelings: " + wdata.get_feel());
        } else {
          feel.setVisibility(View.GONE);

        }



        /**
         * Add Baby Weekly Weight Here
         */


        add_m_weight = (Button) rootView.findViewById(R.id.addWeight);
        add_m_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps BabyWeight into the container and adds the change to the back stack, so
                // Back returns to this screen.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, BabyWeight.newInstance(), BabyWeight.TAG)
                        .addToBackStack(null)
                        .commit();
            }
        });

        /**
         * Baby weight chart
         */

        BarChart chart = (BarChart) rootView.findViewById(R.id.bebyweight);
        // Entries carry the x index i, so each bar sits above the date label built at the same
        // index.
        BarData data = new BarData(getXAxisValues(), getDataSet());
        chart.setData(data);
        chart.setDescription("Your Baby Weight ");
        // Bars animate along both axes over 2000 ms.
        chart.animateXY(2000, 2000);
        chart.invalidate();

        return rootView;
    }
    /**
     * Get DataSet
     */
    private ArrayList<BarDataSet> getDataSet() {
        // Expected weights: for each recorded date, the week's reference weight is looked up.
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        long CurreentWeek;
        RealmResults<BabyWeightData> bwdata = BabyWeightController.with(getActivity()).getAllData();
        if(bwdata.size()!=0)
        {
            for(int i=0; i<bwdata.size(); i++)
            {
                // Common.getBabyWeek gives "weeks:days" for the record date measured against the
                // profile date. Weeks above 40 are capped, so 42 becomes 40.
                String[] wd = Common.getBabyWeek(bwdata.get(i).getDate(),pro.getDate()).split(":");
                if(Integer.parseInt(wd[0]) <= 40 )
                {
                    CurreentWeek = Long.parseLong(wd[0]);
                }else {
                    CurreentWeek = 40;
                }

                Log.v("BW", "bw" + CurreentWeek);
                WeekData wdata = WeekController.with(this).getCurrentWeekData(String.valueOf(CurreentWeek));
                Log.v("BW", "bw" + wdata.get_weight());
                String bw;
                if(wdata.get_weight().equals("")){
                    bw = "0";
                } else {
                      // Takes the text before the first space. For example, "300 g" becomes "300",
                      // which must parse as a float below. An empty reference weight gives a zero
                      // bar.
                      bw = wdata.get_weight().split(" ")[0];
                    Log.v("BW", "bw" + bw);
                }
                BarEntry v1e1 = new BarEntry(Float.parseFloat(bw), i);
                valueSet1.add(v1e1);
            }
        }

        // The user's recorded weights, one entry per record; each stored weight must parse as a
        // float.
        ArrayList<BarEntry> valueSet2 = new ArrayList<>();

        RealmResults<BabyWeightData> bwdata1 = BabyWeightController.with(getActivity()).getAllData();
        if(bwdata1.size()!=0)
        {
            for(int i=0; i<bwdata1.size(); i++)
            {
                BarEntry v2e1 = new BarEntry(Float.parseFloat(bwdata1.get(i).getWeight()), i);
                valueSet2.add(v2e1);
            }
        }

        // Set one holds the week-table values and set two the recorded values. They share x
        // indices so paired bars line up.
        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Actual Weight");
        barDataSet1.setColor(getResources().getColor(R.color.colorAccent));
        BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Current Weight");
        barDataSet2.setColors(ColorTemplate.COLORFUL_COLORS);

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        return dataSets;
    }

    private ArrayList<String> getXAxisValues() {
        // One label per record, its date, in query order, so label i matches entry i of both data
        // sets.
        ArrayList<String> xAxis = new ArrayList<>();
        RealmResults<BabyWeightData> bwdata = BabyWeightController.with(getActivity()).getAllData();
        if(bwdata.size()!=0)
        {
            for(int i=0; i<bwdata.size(); i++)
            {
                xAxis.add(bwdata.get(i).getDate());
            }
        }

        return xAxis;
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
