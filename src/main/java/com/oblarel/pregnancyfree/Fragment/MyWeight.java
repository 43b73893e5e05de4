/*
 * Shows the fragment_weight layout and sets up the shared activity header for it. The title
 * becomes the my-weight string at size 20, and the gallery, appointment and add-image icons and
 * the floating button are hidden. No data is read or saved here.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.pregnancyfree.R;

public class MyWeight extends Fragment {
    public static final String TAG = MyWeight.class.getSimpleName();
    /**
     * Builds a new instance with no arguments, the same way the other screens do, for use in
     * fragment transactions.
     */
    public static MyWeight newInstance() {
        return new MyWeight();
    }

    public MyWeight() {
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
        View rootView = inflater.inflate(R.layout.fragment_weight, container, false);
        Typeface light = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Thin.ttf");
        Typeface extra = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf");
        // These header views live in the host activity, so its layout must already contain them;
        // findViewById returns null otherwise and the calls below throw. Hiding every action icon
        // clears whatever the previous screen showed, such as the weight list's add icon.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.page_header);
        TextView subtitle = (TextView) getActivity().findViewById(R.id.page_header_title);
        subtitle.setText(R.string.titlemyweight);
        subtitle.setTextSize(20);
        ImageView gallery = (ImageView) getActivity().findViewById(R.id.gallery);
        gallery.setVisibility(View.INVISIBLE);
        ImageView appointment = (ImageView) getActivity().findViewById(R.id.addappointment);
        appointment.setVisibility(View.INVISIBLE);
        ImageView addimage = (ImageView) getActivity().findViewById(R.id.addimage);
        addimage.setVisibility(View.INVISIBLE);
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.INVISIBLE);
        return rootView;
    }
}
