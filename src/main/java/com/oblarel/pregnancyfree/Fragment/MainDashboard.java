/*
 * Builds the dashboard screen from stored records. It reads the profile with id 1, works out the
 * pregnancy week from the profile date, and fills a greeting, week captions, a read-only week
 * slider and a weight bar chart. onCreateView does all the work in order, because later steps read
 * the pro profile and CurreentWeek that earlier steps set. The chart pairs getXAxisValues with
 * getDataSet, which read the same weight records so labels and bars line up by index. It also
 * resets the shared activity header and opens the MotherWeight screen from its button.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.MotherWeightController;
import com.oblarel.pregnancyfree.Realm.MotherWeightData;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.Realm.SettingsData;
import com.oblarel.pregnancyfree.Realm.WeekController;
import com.oblarel.pregnancyfree.Realm.WeekData;
import com.oblarel.pregnancyfree.app.Common;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MainDashboard extends Fragment {
    private AdView mAdView;
    Realm profile, Realmweek, RealmMW;
    SettingsData pro;
    /**
     * Whole weeks from Common.Daysold, capped at 40; it selects the WeekData row, the "Current
     * week" text and the slider position.
     */
    long CurreentWeek;
    TextView baby_age, caption2, caption3, caption4, caption5;
    ProgressBar progressbar;
    Button add_m_weight;
    BarChart chart;
    int mYear, mMonth, mDay;
    public static final String TAG = MainDashboard.class.getSimpleName();

    public static MainDashboard newInstance() {
        return new MainDashboard();
    }

    public MainDashboard() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // initialize the Realm-related member variables, then refresh.
        profile = SettingsController.with(this).getRealm();
        Realmweek = WeekController.with(this).getRealm();
        RealmMW = MotherWeightController.with(this).getRealm();

        SettingsController.with(this).refresh();
        WeekController.with(this).refresh();
        MotherWeightController.with(this).refresh();

        // Must run after the refresh calls above. The profile's name, date and weight feed the
        // greeting, the week count and the chart's first bar.
        pro = SettingsController.with(this).getProfile(1L);

        mAdView = (AdView) rootView.findViewById(R.id.adView);
        // The emulator is registered as a test device, so ad requests made from it are served test
        // ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mAdView.loadAd(adRequest);

        chart = (BarChart) rootView.findViewById(R.id.weightchart);
        Typeface light = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Thin.ttf");
        Typeface extra = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");

        // The header belongs to the host activity and every screen shares it, so each screen sets
        // its own title and icon visibility. These calls undo whatever the previous screen left,
        // such as MotherWeight showing addimage.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.page_header);
        TextView subtitle = (TextView) getActivity().findViewById(R.id.page_header_title);
        subtitle.setText(R.string.titledashboard);
        subtitle.setTextSize(20);
        ImageView gallery = (ImageView) getActivity().findViewById(R.id.gallery);
        gallery.setVisibility(View.INVISIBLE);
        ImageView appointment = (ImageView) getActivity().findViewById(R.id.addappointment);
        appointment.setVisibility(View.INVISIBLE);
        ImageView addimage = (ImageView) getActivity().findViewById(R.id.addimage);
        addimage.setVisibility(View.INVISIBLE);
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.INVISIBLE);


        add_m_weight = (Button) rootView.findViewById(R.id.addWeight);
        add_m_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the transaction on the back stack lets Back return from the weight list
                // to this dashboard.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, MotherWeight.newInstance(), MotherWeight.TAG)
                        .addToBackStack(null)
                        .commit();
            }
        });

        baby_age = (TextView) rootView.findViewById(R.id.sayHello);
        // Daysold returns "weeks:days" text. wd[0] is the week count and wd[1] the leftover days,
        // and the greeting shows both. A wd[0] that is not a number makes parseInt throw.
        String[] wd = Common.Daysold(pro.getDate().toString()).split(":");
        baby_age.setText("Hello " + pro.getName().toString() + ", " + "Your Baby is " + wd[0] + " week & " + wd[1] + " days Old.");
        // Weeks above 40 are clamped, so 42 becomes 40, because 40 is the slider maximum and the
        // highest week looked up. Values of 40 or less pass unchanged.
        if (Integer.parseInt(wd[0]) <= 40) {
            CurreentWeek = Long.parseLong(wd[0]);
        } else {
            CurreentWeek = 40;
        }
        Log.v("CurreentWeek", "" + CurreentWeek);
        WeekData wdata = WeekController.with(this).getCurrentWeekData(String.valueOf(CurreentWeek));
        caption2 = (TextView) rootView.findViewById(R.id.text2);
        caption3 = (TextView) rootView.findViewById(R.id.text3);
        caption4 = (TextView) rootView.findViewById(R.id.text4);
        caption5 = (TextView) rootView.findViewById(R.id.text5);

        // Each caption appears only when its WeekData text is non-empty; otherwise it is set to
        // GONE so it takes no space. The weight line needs both weight and length.
        if (!wdata.get_weight().equals("") && !wdata.get_len().equals("")) {
            caption3.setText("Baby weight: " + wdata.get_weight() + " & Length: " + wdata.get_len());
        } else {
            caption3.setVisibility(View.GONE);
        }
        if (!wdata.get_size().equals("")) {
            caption2.setText("Baby is big as " + wdata.get_size());
        } else {
            caption2.setVisibility(View.GONE);
        }

        if (!wdata.get_food().equals("")) {
            caption4.setText("Food: " + wdata.get_food());
        } else {
            caption4.setVisibility(View.GONE);
        }
        if (!wdata.get_feel().equals("")) {
            caption5.setText("Feelings: " + wdata.get_feel());
        } else {
            caption5.setVisibility(View.GONE);
        }


        TextView weekno = (TextView) rootView.findViewById(R.id.weekno);
        weekno.setText("Current week "+CurreentWeek);

        String CW;
        // Weeks below 10 get a leading space, so 7 becomes " 7" and a one-digit number sits
        // further right on the thumb, like a two-digit one.
        if (CurreentWeek < 10) {
            CW = " " + String.valueOf(CurreentWeek);
        } else {
            CW = String.valueOf(CurreentWeek);
        }
        final SeekBar sb = (SeekBar) rootView.findViewById(R.id.slider);
        // The slider spans 0 to 40 and is disabled, so it only shows progress and cannot be
        // dragged.
        sb.setMax(40);
        sb.setProgress(Integer.parseInt(String.valueOf(CurreentWeek)));
        sb.setEnabled(false);
        sb.setThumb(writeOnDrawable(R.drawable.thumb, CW));

        // Index 0 in both lists holds the profile's date and weight; stored records follow at 1, 2
        // and onward.
        BarData data = new BarData(getXAxisValues(), getDataSet());
        chart.setData(data);
        chart.setDescription("Weight");
        chart.animateXY(2000, 2000);
        chart.invalidate();


        return rootView;
    }

    /**
     * Returns a copy of the drawable with text drawn on it. The bitmap from decodeResource is
     * copied as mutable ARGB_8888 because a Canvas can only draw into a mutable bitmap.
     */
    public BitmapDrawable writeOnDrawable(int drawableId, String text) {

        Bitmap bm = BitmapFactory.decodeResource(getResources(), drawableId).copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextSize(150);

        Canvas canvas = new Canvas(bm);
        // Text starts at the left edge with one extra leading space. The y value is the text
        // baseline, set at half the bitmap height, so the glyphs rise above the middle. The size
        // of 150 is in pixels.
        canvas.drawText(" " + text, 0, bm.getHeight() / 2, paint);

        return new BitmapDrawable(bm);
    }

    private ArrayList<BarDataSet> getDataSet() {
        ArrayList<BarDataSet> dataSets = null;

        ArrayList<BarEntry> valueSet2 = new ArrayList<>();
        // The profile weight is parsed as a float and placed at x-index 0; a weight string that is
        // not a number throws NumberFormatException here.
        BarEntry v2e1 = new BarEntry(Float.parseFloat(pro.getWeight()), 0);


        valueSet2.add(v2e1);

        RealmResults<MotherWeightData> mwdata = MotherWeightController.with(getActivity()).getAllData();
        if (mwdata.size() != 0) {
                for (int i = 0; i < mwdata.size(); i++) {
                    // Record i goes to x-index i + 1, which matches the label getXAxisValues adds
                    // for that same record.
                    BarEntry v2e2 = new BarEntry(Float.parseFloat(mwdata.get(i).getWeight()), i + 1);
                    valueSet2.add(v2e2);
                }
            }

        BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Your Weight (in lbs)");
        barDataSet2.setColors(ColorTemplate.COLORFUL_COLORS);

        dataSets = new ArrayList<>();
        dataSets.add(barDataSet2);


        return dataSets;
    }

    /**
     * Labels are dates in the same order as getDataSet's bars: the profile date first, then each
     * weight record's date in the order getAllData returns them.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add(pro.getDate());
        RealmResults<MotherWeightData> mwdata = MotherWeightController.with(getActivity()).getAllData();
        if (mwdata.size() != 0) {
            for (int i = 0; i < mwdata.size(); i++) {
               xAxis.add(mwdata.get(i).getDate());
            }
        }
        return xAxis;
    }

}
