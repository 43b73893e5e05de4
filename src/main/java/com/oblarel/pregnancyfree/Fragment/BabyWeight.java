/*
 * Lists the baby's recorded weights and lets the user add one. onCreateView sets the header, calls
 * refresh on BabyWeightController and wires the activity's addimage icon to a weight and date
 * dialog. It then copies each stored BabyWeightData into a MotherWData row, so the mother weight
 * adapter and row layout can be reused. Saving a weight rebuilds the whole screen through fragment
 * transactions; the list is not updated in place.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.oblarel.pregnancyfree.Adapter.MotherWDAdapter;
import com.oblarel.pregnancyfree.Data.MotherWData;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.BabyWeightController;
import com.oblarel.pregnancyfree.Realm.BabyWeightData;
import com.oblarel.pregnancyfree.app.Common;

import java.util.ArrayList;

/**
 * Screen listing the baby's recorded weights. New weights are added through a dialog opened from
 * the activity's shared addimage icon.
 */
public class BabyWeight extends Fragment {
    public static final String TAG = BabyWeight.class.getSimpleName();

    public static BabyWeight newInstance() {
        return new BabyWeight();
    }

    public BabyWeight() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mother_weight, container, false);
        Common.setHeader(getActivity(), R.string.titlebabyweight, R.id.addimage);
        // Called with this fragment before any read; the later controller calls pass the activity.
        BabyWeightController.with(this).refresh();

        // addimage is in the activity's layout. Each new BabyWeight replaces the icon's click
        // listener, so only the newest one handles taps.
        getActivity().findViewById(R.id.addimage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View promptsView = LayoutInflater.from(getActivity()).inflate(R.layout.add_mother_weight_dialog, null);
                // Passes true, where Appointments passes false so that any date can be picked.
                final AlertDialog alertDialog = Common.showForm(promptsView, true);
                final EditText weight = (EditText) promptsView.findViewById(R.id.weight);
                final EditText date = (EditText) promptsView.findViewById(R.id.date);
                promptsView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both fields must be non-empty. The weight is stored as typed, with no
                        // check that it is a number.
                        if (!weight.getText().toString().equals("") && !date.getText().toString().equals("")) {
                            BabyWeightController.with(getActivity()).AddWeight(date.getText().toString(), weight.getText().toString());
                            Toast.makeText(v.getContext(), "Weight saved successfully", Toast.LENGTH_LONG).show();
                            // The entry on top of the back stack is popped, and a fresh BabyWeight
                            // is added with its own entry. The new fragment's onCreateView then
                            // reads the store again, including the new weight.
                            getActivity().getSupportFragmentManager().popBackStack();
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.container, BabyWeight.newInstance(), BabyWeight.TAG)
                                    .addToBackStack(null)
                                    .commit();
                            // Closes only after a save; with a field missing, the dialog stays
                            // open.
                            alertDialog.cancel();
                        } else {
                            Toast.makeText(getActivity(), "All Fields required", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });

        // Each record keeps its id, date and weight in the row copy.
        ArrayList<MotherWData> rows = new ArrayList<>();
        for (BabyWeightData bw : BabyWeightController.with(getActivity()).getAllData()) {
            rows.add(new MotherWData(bw.getId(), bw.getDate(), bw.getWeight()));
        }
        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
        // Tells RecyclerView that its own size does not change with the adapter's content.
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new MotherWDAdapter(rows));
        return rootView;
    }
}
