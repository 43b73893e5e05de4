/*
 * Shows the stored baby names, filtered by what the user types. On creation, it seeds the store
 * from the babyname string array if BabyNameController has no data, then lists every name. Each
 * edit of the search field calls showNames with the whole current text. showNames builds a new
 * BabyNameAdapter from the controller's query.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.oblarel.pregnancyfree.Adapter.BabyNameAdapter;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.BabyNameController;
import com.oblarel.pregnancyfree.app.Common;

/**
 * Screen listing baby names that start with the typed text, sorted; all names while the text is
 * empty.
 */
public class BabyName extends Fragment {
    public static final String TAG = BabyName.class.getSimpleName();
    /**
     * Kept as a field so that showNames can swap its adapter on every keystroke.
     */
    RecyclerView mRecyclerView;

    public static BabyName newInstance() {
        return new BabyName();
    }

    public BabyName() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_baby_name, container, false);
        Common.setHeader(getActivity(), R.string.baby_names, 0);
        // The names are written once, on the first visit.
        if (!BabyNameController.with(getActivity()).hasSapData()) {
            BabyNameController.with(getActivity()).SetBabyName(getResources().getStringArray(R.array.babyname));
        }
        // The list is set up after seeding, so the first query already sees the stored names.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty prefix fills the list before any typing.
        showNames("");

        EditText search = (EditText) rootView.findViewById(R.id.search_name);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change with the full text. Typing "Am" queries "A" and then
                // "Am", and deleting back to empty lists every name again.
                showNames(s.toString());
            }
        });
        return rootView;
    }

    /**
     * Lists the names starting with prefix, ignoring case. The empty prefix matches every name.
     */
    private void showNames(String prefix) {
        mRecyclerView.setAdapter(new BabyNameAdapter(BabyNameController.with(getActivity()).getBabyName(prefix)));
    }
}
