/*
 * Runs a kick-counting session in a dialog and shows the saved sessions in three tabs.
 * onCreateView retitles the host activity's header, hides its icons, loads an ad and wires the
 * activity's floating button to open the dialog. Inside the dialog the kick, reset, close and save
 * handlers share two pieces of state: the "FLAG" string in the "KICK" preferences and the id
 * field. With FLAG "1" the next kick tap creates a record through KickController.StartKick and
 * stores its id. With FLAG "2" later taps add to that id. Save rebuilds this fragment so the tab
 * lists are read again.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.oblarel.pregnancyfree.Adapter.KickPagerAdapter;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.KickController;

import java.util.Calendar;

public class KickCounter extends Fragment {

    public static final String TAG = KickCounter.class.getSimpleName();

    /**
     * The date and time fields are overwritten each time the dialog opens and are only used to
     * build that dialog's date and time strings.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mSecond;
    /**
     * Record id returned by StartKick on a session's first tap; AddKick and RemoveKick use it, so
     * it only refers to the current session after that tap.
     */
    long id;
    SharedPreferences spkick;
    SharedPreferences.Editor spkickedit;
    private AdView mAdView;

    public static KickCounter newInstance() {
        KickCounter fragment = new KickCounter();
        return fragment;
    }

    public KickCounter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_kick_counter, container, false);

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.page_header);

        // These header views and the button below live in the host activity's layout, not in
        // rootView, so a missing id gives null and the next call throws.
        TextView subtitle = (TextView) getActivity().findViewById(R.id.page_header_title);
        subtitle.setText("Kick Counter");
        subtitle.setTextSize(20);
        ImageView gallery = (ImageView) getActivity().findViewById(R.id.gallery);
        gallery.setVisibility(View.INVISIBLE);
        ImageView addd = (ImageView) getActivity().findViewById(R.id.addappointment);
        addd.setVisibility(View.INVISIBLE);
        ImageView addi = (ImageView) getActivity().findViewById(R.id.addimage);
        addi.setVisibility(View.INVISIBLE);

        mAdView = (AdView) rootView.findViewById(R.id.adView);

        // The emulator is registered as a test device for the ad request.
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);
        // FLAG is reset to "1" every time the view is built, so the first kick tap opens a new
        // record. commit writes synchronously, so the click handlers read the new value straight
        // away.
        spkick = getActivity().getSharedPreferences("KICK", Context.MODE_PRIVATE);
        spkickedit = spkick.edit();
        spkickedit.putString("FLAG", "1");
        spkickedit.commit();


        // The button belongs to the activity, so each new view of this fragment replaces its click
        // listener.
        final FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater li = LayoutInflater.from(view.getContext());
                View promptsView = li.inflate(R.layout.kick_dialog, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        view.getContext());

                // set kick_dialog to alertdialog builder
                alertDialogBuilder.setView(promptsView);

                final AlertDialog alertDialog = alertDialogBuilder.create();

                // Each dialog is a new session, however the last one was dismissed (close, save or
                // the back key), so its first kick tap starts a new record.
                spkickedit.putString("FLAG", "1");
                spkickedit.commit();
                // show it
                alertDialog.show();
                // Touches outside the dialog do not dismiss it.
                alertDialog.setCanceledOnTouchOutside(false);

                // Date and time are taken once, when the dialog opens; Sdate and Stime are final
                // and shared by the handlers, so StartKick gets the opening time, not the time of
                // the first tap.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                String month;
                String day;

                // Calendar.MONTH counts from 0, so 1 is added before padding; month index 2
                // becomes "03" and day 5 becomes "05", giving a yyyy/MM/dd string.
                if ((mMonth + 1 )< 10) {
                    month = "0" + (mMonth + 1);

                } else {
                    month = String.valueOf(mMonth + 1);
                }

                if (mDay < 10) {
                    day = "0" + mDay;
                } else {
                    day = String.valueOf(mDay);
                }

                final String Sdate = mYear + "/" + month + "/" + day;

                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);
                mSecond = c.get(Calendar.SECOND);

                // Time parts are not padded: 9 h 5 min 7 s gives "9:5:7".
                final String Stime = mHour + ":" + mMinute + ":" + mSecond;

                final TextView starttime = (TextView) promptsView.findViewById(R.id.starttime);
                final CheckBox chkvib = (CheckBox) promptsView.findViewById(R.id.checkbox_vib);
                starttime.setText(Stime);
                final TextView totkick = (TextView) promptsView.findViewById(R.id.totalkick);

                ImageView close = (ImageView) promptsView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spkickedit.putString("FLAG", "1");
                        spkickedit.commit();
                        alertDialog.cancel();
                    }
                });

                ImageView go_kick = (ImageView) promptsView.findViewById(R.id.kicked);
                go_kick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The phone vibrates for 100 ms only while the checkbox is unchecked.
                        if(!chkvib.isChecked())
                        {
                            Vibrator v1 = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v1.vibrate(100);


                        }

                        // The first tap of a session creates a record whose start and end times
                        // are both Stime, shows "1" and switches FLAG to "2". Later taps take the
                        // else branch.
                        if (spkick.getString("FLAG", "").toString().equals("1")) {

                            id = KickController.with(getActivity()).StartKick(Sdate, Stime, Stime);
                            totkick.setText("1");
                            spkickedit.putString("FLAG", "2");
                            spkickedit.commit();
                        } else {

                            Calendar c = Calendar.getInstance();

                            // check kick is not zero

                            if (!totkick.getText().toString().equals("0")) {

                                // AddKick gets the tap time in the same unpadded h:m:s form and
                                // returns the new total as text, which replaces the display.
                                String tk = KickController.with(getActivity()).AddKick(id, c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
                                totkick.setText(tk);


                            }


                        }

                    }
                });

                ImageView reset = (ImageView) promptsView.findViewById(R.id.reset);
                reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only a non-zero total calls RemoveKick on the session's id and shows the
                        // total it returns. At "0" the store is not touched. The fragment itself,
                        // not the activity, is passed to KickController.with here.
                        if (!totkick.getText().toString().equals("0")) {

                            String tk = KickController.with(KickCounter.this).RemoveKick(id);
                            totkick.setText(tk);


                        } else {
                            totkick.setText("0");
                        }


                    }
                });


                Button save = (Button) promptsView.findViewById(R.id.save);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Resets FLAG, then replaces this screen with a fresh KickCounter so the
                        // tabs and their lists are built again. The screen's own back stack entry
                        // is popped first, so Back does not step through the earlier instances.
                        spkickedit.putString("FLAG", "1");
                        spkickedit.commit();
                        alertDialog.cancel();
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager()
                                .beginTransaction().replace(R.id.container, KickCounter.newInstance(), TAG)
                                .addToBackStack(null)
                                .commit();

                    }
                });

            }
        });

        // Three tabs are added, and their count sets how many pages the adapter serves.
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.baby_kick);
        tabLayout.addTab(tabLayout.newTab().setText("Today's Kick"));

        tabLayout.addTab(tabLayout.newTab().setText("Kick Log"));
        tabLayout.addTab(tabLayout.newTab().setText("Active Log"));
        tabLayout.isHorizontalScrollBarEnabled();
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.kick_pager);
        // The child fragment manager nests the tab pages inside this fragment, so they are rebuilt
        // along with it.
        final KickPagerAdapter adapter = new KickPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // The pager listener moves the tab strip on swipe, and the tab listener below moves the
        // pager on tap; together they keep both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return rootView;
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
