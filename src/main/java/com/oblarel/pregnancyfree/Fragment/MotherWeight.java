/*
 * Lists the stored mother-weight records and lets the user add one through a dialog opened from
 * the shared header's addimage icon. onCreateView sets the header, refreshes the Realm
 * controllers, wires the dialog, then fills a RecyclerView from getMotherWeightData. The dialog's
 * date field opens a picker limited to dates up to now and writes the chosen date back as text.
 * Submit saves through MotherWeightController, then swaps in a fresh copy of this fragment so the
 * list reloads. MainDashboard opens this screen and reads the same records for its chart.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.pregnancyfree.Adapter.MotherWDAdapter;
import com.oblarel.pregnancyfree.Data.MotherWData;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.MotherWeightController;
import com.oblarel.pregnancyfree.Realm.MotherWeightData;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.Realm.SettingsData;
import com.oblarel.pregnancyfree.Realm.WeekController;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;

public class MotherWeight extends Fragment {
    Realm profile, weekrealm, RealmMW;
    SettingsData pro;
    Context context;
    /**
     * Start date for the picker, overwritten with today's date each time the date field is tapped.
     */
    int mYear, mMonth, mDay;
    private static String LOG_TAG = "MWDATA";
    public static final String TAG = MotherWeight.class.getSimpleName();
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    public static MotherWeight newInstance() {
        return new MotherWeight();
    }

    public MotherWeight() {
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
        View rootView = inflater.inflate(R.layout.fragment_mother_weight, container, false);

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.page_header);
        TextView subtitle = (TextView) getActivity().findViewById(R.id.page_header_title);
        ImageView gallery = (ImageView) getActivity().findViewById(R.id.gallery);
        gallery.setVisibility(View.INVISIBLE);
        ImageView appointment = (ImageView) getActivity().findViewById(R.id.addappointment);
        appointment.setVisibility(View.INVISIBLE);
        ImageView addimage = (ImageView) getActivity().findViewById(R.id.addimage);
        // Unlike the other screens, this one shows addimage, because the listener set below is the
        // way to add a weight.
        addimage.setVisibility(View.VISIBLE);
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.INVISIBLE);
        subtitle.setText(R.string.titlemother);
        subtitle.setTextSize(20);
        context = getActivity();
        // The Realm handles are taken and each controller refreshed before any reads, so the list
        // built below reflects the latest stored records.
        profile = SettingsController.with(this).getRealm();
        weekrealm = WeekController.with(this).getRealm();
        RealmMW = MotherWeightController.with(this).getRealm();

        SettingsController.with(this).refresh();
        WeekController.with(this).refresh();
        MotherWeightController.with(this).refresh();

        pro = SettingsController.with(this).getProfile(1L);

        addimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(getActivity());
                // Each tap builds a new dialog from add_mother_weight_dialog. Its views are looked
                // up in that inflated layout, not in the fragment.
                View promptsView = li.inflate(R.layout.add_mother_weight_dialog, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        getActivity());
                alertDialogBuilder.setView(promptsView);
                final AlertDialog alertDialog = alertDialogBuilder.create();
                final EditText weight = (EditText) promptsView.findViewById(R.id.weight);
                final EditText date = (EditText) promptsView.findViewById(R.id.date);

                alertDialog.show();
                // Tapping outside does not dismiss the dialog; only the close icon or a successful
                // submit does.
                alertDialog.setCanceledOnTouchOutside(false);
                ImageView close = (ImageView) promptsView.findViewById(R.id.delete);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.cancel();
                    }
                });

                date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Get Current Date
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);


                        DatePickerDialog dpd = new DatePickerDialog(v.getContext(),
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        String month;
                                        String Day;
                                        // DatePicker months are zero-based, so 1 is added, and
                                        // month and day are padded to two digits. For example,
                                        // monthOfYear 2 and dayOfMonth 5 give "-03-05" after the
                                        // year.
                                        if ((monthOfYear + 1) < 10) {
                                            month = "0" + (monthOfYear + 1);
                                        } else {
                                            month = String.valueOf(monthOfYear + 1);
                                        }
                                        if (dayOfMonth < 10) {
                                            Day = "0" + dayOfMonth;
                                        } else {
                                            Day = String.valueOf(dayOfMonth);
                                        }
                                        date.setText(year + "-" + (month) + "-" + (Day));

                                    }
                                }, mYear, mMonth, mDay);
                        // Dates later than the current moment cannot be picked.
                        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                        dpd.show();

                    }
                });

                Button submit = (Button) promptsView.findViewById(R.id.submit);

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the weight is checked for emptiness. The date text is passed as it
                        // is, even when empty, and the weight text is stored without parsing.
                        if (!weight.getText().toString().equals("")) {
                            MotherWeightController.with(getActivity()).AddWeight(date.getText().toString(), weight.getText().toString());
                            Toast.makeText(v.getContext(), "Weight saved successfully", Toast.LENGTH_LONG).show();
                            // The list is refreshed by replacing this fragment with a new
                            // instance. This screen's back stack entry is popped first, so Back
                            // leaves the weight list at once.
                            getActivity().getSupportFragmentManager().popBackStack();
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.container, MotherWeight.newInstance(), MotherWeight.TAG)
                                    .addToBackStack(null)
                                    .commit();
                            // The dialog is closed after the transaction is queued. commit runs
                            // asynchronously, so the new list appears after this handler returns.
                            alertDialog.cancel();
                        } else {
                            Toast.makeText(getActivity(), "All Fields required", Toast.LENGTH_LONG).show();
                        }

                    }
                });

            }
        });


        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's content
        // changes. The list is built once here and is replaced with the whole fragment after a
        // save.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MotherWDAdapter(getMotherWeightData());
        mRecyclerView.setAdapter(mAdapter);
        ((MotherWDAdapter) mAdapter).setOnItemClickListener(new MotherWDAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Item taps are only logged with their position.
                Log.i(LOG_TAG, " Clicked on Item " + position);
            }
        });

        return rootView;
    }

    /**
     * Copies each stored record's id, date and weight into a MotherWData, in the order getAllData
     * returns them. With no records it returns an empty list.
     */
    private ArrayList<MotherWData> getMotherWeightData() {

        ArrayList<MotherWData> results =new ArrayList<>();

        RealmResults<MotherWeightData> mwdata = MotherWeightController.with(getActivity()).getAllData();
        // Three parallel arrays, sized to the result count, hold the fields. Index i in each array
        // refers to the same record, and the second loop joins them back together.
        long[] id= new long[mwdata.size()];
        String[] date = new String[mwdata.size()];
        String[] weight = new String[mwdata.size()];

        if (mwdata.size() != 0) {
            for (int i = 0; i < mwdata.size(); i++) {
                id[i] = mwdata.get(i).getId();
                date[i] = mwdata.get(i).getDate();
                weight[i] = mwdata.get(i).getWeight();
            }
        }
        for (int i = 0; i < id.length; i++) {
            MotherWData obj = new MotherWData(id[i], date[i], weight[i]);
            results.add(i, obj);
        }
        return results;
    }



}
