/*
 * Lets the user search a stored question-and-answer set by typed or spoken text, then shows the
 * result and reads it aloud. On first view it seeds the QA store from string-array resources once,
 * guarded by an "INSTALL" flag in the "QUE" preferences. A search click strips filler words and
 * looks up each remaining word of three or more characters. It then de-duplicates the matching
 * ids: one match is shown in a dialog and spoken, two to five fill the result list, and none or
 * six or more speak a no-match message. Recognised speech comes back through onActivityResult,
 * which fills the text box and fires the same search click. Two TextToSpeech instances are kept:
 * engine speaks on Lollipop and later, repeatTTS on older versions, and both are shut down in
 * onDestroyView.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.oblarel.pregnancyfree.Adapter.SearchQueAdapter;
import com.oblarel.pregnancyfree.Data.SearchQueData;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.QAController;
import com.oblarel.pregnancyfree.Realm.QAData;
import com.oblarel.pregnancyfree.Realm.SettingsController;
import com.oblarel.pregnancyfree.Realm.SettingsData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class Help extends Fragment implements TextToSpeech.OnInitListener{

    public static final String TAG = Help.class.getSimpleName();
    private AdView mAdView;

    /**
     * Search question
     */
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a fresh SearchQueAdapter on every search that finds two to five questions, so
     * the list always shows only the latest results.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    ImageView search;
    /**
     * Get Speech Item
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Starts the speech recogniser; the recognised text is fed back into edtTexttoSpeak and
     * searched.
     */
    private ImageButton btnSpeak;
    EditText edtTexttoSpeak;
    /**
     * Reassigned on each search that does not fill the list, and the listeners read the field
     * rather than a captured copy, so they always act on the newest instance.
     */
    TextToSpeech engine;

    /**
     * Realm Database
     */
    Realm QA;
    /**
     * Holds only the "INSTALL" flag that decides whether the QA store still needs seeding.
     */
    SharedPreferences qs;
    SharedPreferences.Editor eqs;
    /**
     * Parallel arrays of the same length: entry i of queIdList is the id of the question text in
     * entry i of queList. Both are rebuilt on each multi-match search.
     */
    String[] queIdList;
    String[] queList;

    /**
     * Repet Question and answer
     */

    private  TextToSpeech repeatTTS;
    /**
     * Use of Settings
     */
    Realm profile;
    //Help Constructor
    public Help() {
    }

    /**
     * New Instance of Help Class
     */
    public static Help newInstance() {
        return new Help();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_help, container, false);

        /**
         * Display Ads
         */
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        // Only the emulator is registered as a test device, so real devices get ordinary ad
        // requests.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);

        /**
         * Que Ans Preferences
         */
        qs = getActivity().getSharedPreferences("QUE", Context.MODE_PRIVATE);
        eqs = qs.edit();

        // A missing key reads as "", so the first run seeds the store. Later runs skip seeding
        // once the flag holds "1".
        if(!qs.getString("INSTALL", "").equals("1"))
        {
               // Hands the question, answer, short-info and short-question arrays to the
               // controller in one call.
               QAController.with(getActivity())
                        .setQuestionAns(getResources().getStringArray(R.array.question),
                                getResources().getStringArray(R.array.answer),
                                getResources().getStringArray(R.array.shortinfo),
                                getResources().getStringArray(R.array.shortque));
            // The flag is written only after seeding returns, so if seeding throws, the next
            // creation tries again. commit() writes synchronously before the view continues.
            eqs.putString("INSTALL", "1");
            eqs.commit();
        }
        /**
         * Set Title and Images
         */
        ((TextView)getActivity().findViewById(R.id.page_header_title)).setText(R.string.titlehelp);
        ((ImageView)getActivity().findViewById(R.id.gallery)).setVisibility(View.INVISIBLE);
        ((ImageView)getActivity().findViewById(R.id.addappointment)).setVisibility(View.INVISIBLE);
        ((ImageView)getActivity().findViewById(R.id.addimage)).setVisibility(View.INVISIBLE);
        // The host activity's shared header controls are hidden because this screen uses none of
        // them.
        FloatingActionButton fab = (FloatingActionButton)getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.INVISIBLE);



        /**
         * Get Data from Realm Database
         */
        QA = QAController.with(getActivity()).getRealm();
        // Refreshed before any query so that searches see the records seeded just above.
        QAController.with(getActivity()).refresh();



        /**
         * Que Ans List
         */
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.questionlist);
        // Fixed size lets the RecyclerView skip relayout when only its contents change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);



        /**
         * Speech Text
         */
        btnSpeak = (ImageButton) rootView.findViewById(R.id.btnSpeak);
        edtTexttoSpeak = (EditText) rootView.findViewById(R.id.edtTexttoSpeak);

        /**
         *Search Icon
         */
        search = (ImageView) rootView.findViewById(R.id.searchhelp);

        /**
         * Repeat question and answer
         */
        repeatTTS = new TextToSpeech(getActivity(), this);

        /**
         * Use of Settings
         */
        profile = SettingsController.with(this).getRealm();
        // Refreshed before reading the profile so the stored name is current.
        SettingsController.with(this).refresh();
        // Profile id 1 supplies the user's name for the greeting. It is final because the
        // anonymous listener below reads it.
        final SettingsData pro = SettingsController.with(this).getProfile(1L);

        // Greeting engine at speech rate 0.8. Speech can only start inside onInit, once the engine
        // reports SUCCESS; on any other status nothing is spoken.
        engine = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    engine.setSpeechRate(Float.parseFloat("0.8"));
                    engine.setLanguage(Locale.US);
                    // The four-argument speak with an utterance id exists only from API 21, so
                    // older devices use the three-argument form on repeatTTS instead.
                    if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                        engine.speak("Hello "+pro.getName().toString()+" please ask your question", TextToSpeech.QUEUE_FLUSH, null, null);
                    }else{
                        repeatTTS.speak("Hello "+pro.getName().toString()+" please ask your question", TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }

        });
        /**
         * Que Ans Section
         */
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box does nothing. Otherwise the box is cleared before searching, so the
                // next search starts from empty.
                String target = edtTexttoSpeak.getText().toString();
                if(!target.equals("")) {
                    edtTexttoSpeak.setText("");
                    String[] removal = getResources().getStringArray(R.array.remove);
                    for (int i = 0; i < removal.length; i++) {
                        // Each filler word is removed, case-insensitively, only when it has a
                        // space on both sides. For example, "what is baby size" with filler "is"
                        // becomes "what baby size", but a filler as the first or last word stays.
                        // Filler entries are used as regular expressions.
                        target = target.replaceAll("(?i) " + removal[i] + " ", " ");
                    }
                    // Splitting on a single space leaves empty tokens where spaces were doubled;
                    // the length check below skips them.
                    String spl[] = target.split(" ");
                    ArrayList<String> rowList = new ArrayList<String>();
                    // Keeps the id of the last match seen. It is used only when exactly one
                    // distinct id was found, and then every match had that id.
                    long qid = 0;
                    for (int i = 0; i < spl.length; i++) {
                        String searchQue = spl[i];
                        // Only words longer than two characters are searched. For example, "is" is
                        // skipped and "baby" is looked up.
                        if (!searchQue.equals("") && !searchQue.equals(" ") && searchQue.length() > 2) {
                            RealmResults<QAData> ans = QAController.with(getActivity()).getQuestion(spl[i]);
                            for (int j = 0; j < ans.size(); j++) {
                                rowList.add(ans.get(j).getId() + "");
                                qid = Long.parseLong(ans.get(j).getId() + "");
                            }

                        }
                    }
                    // The HashSet counts a question matched by several words only once. HashSet
                    // order is not insertion order, so the list order is not the match order.
                    List<String> newList = new ArrayList<String>(new HashSet(rowList));
                    // Sized only to count the distinct ids; its contents are filled in the
                    // multi-match branch alone.
                    String mStringArray[] = new String[newList.size()];
                    if(mStringArray.length == 1)
                    {
                        final QAData qdetails = QAController.with(getActivity()).getQuestionDetail(qid);
                        // Each search shuts the last engine down, creates a new one and replaces
                        // the reference, so the OK button below stops the newest one. Speech rate
                        // is 0.7, i.e. 70% of normal.
                        engine.shutdown();
                        engine = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {

                            @Override
                            public void onInit(int status) {
                                if (status == TextToSpeech.SUCCESS) {
                                    engine.setSpeechRate(Float.parseFloat("0.7"));
                                    engine.setLanguage(Locale.US);
                                    if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                                        engine.speak(qdetails.getAnswer().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                                    }else{
                                        repeatTTS.speak(qdetails.getAnswer().toString(), TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }
                            }

                        });
                        // The dialog shows the question as title and the answer as body. OK stops
                        // whichever engine the version branch used to speak.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setTitle(qdetails.getQuestion().toString());
                        builder1.setMessage(qdetails.getAnswer().toString());
                        builder1.setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                                            engine.stop();
                                        }else{
                                            repeatTTS.stop();
                                        }
                                    }
                                });
                        builder1.show();
                    }else if(mStringArray.length > 1 && mStringArray.length < 6)
                    {
                        // toArray fills the given array because it already has exactly
                        // newList.size() slots.
                        mStringArray = newList.toArray(mStringArray);
                        queIdList = new String[mStringArray.length];
                        queList = new String[mStringArray.length];
                        for (int i = 0; i < mStringArray.length; i++) {
                            // Each id string is parsed back to a long to fetch its full question
                            // text.
                            QAData qdetails = QAController.with(getActivity()).getQuestionDetail(Long.parseLong(mStringArray[i]));
                            queList[i] = qdetails.getQuestion().toString();
                            queIdList[i] = String.valueOf(qdetails.getId());
                        }
                        // Ids and texts are paired by index into SearchQueData rows.
                        mAdapter = new SearchQueAdapter(getSearchQueData(queIdList,queList));
                        mRecyclerView.setAdapter(mAdapter);
                        ((SearchQueAdapter) mAdapter).setOnItemClickListener(new SearchQueAdapter.MyClickListener() {
                            @Override
                            public void onItemClick(int position, View v) {
                                // Tapping a result only writes a log line.
                                Log.i("Alex", " Clicked on Item " + position);

                            }
                        });
                    }
                    else
                    {
                        // Reached for zero distinct matches and for six or more. Both cases speak
                        // the same message, and no list or dialog is updated.
                        engine.shutdown();
                        engine = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {

                            @Override
                            public void onInit(int status) {
                                if (status == TextToSpeech.SUCCESS) {
                                    engine.setSpeechRate(Float.parseFloat("0.7"));
                                    engine.setLanguage(Locale.US);
                                    if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                                        engine.speak("Your search did not match any results. Try different words.",TextToSpeech.QUEUE_FLUSH, null, null);
                                    }else{
                                        repeatTTS.speak("Your search did not match any results. Try different words.", TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }
                            }

                        });
                    }
                }
            }
        });

        /**
         * Speech input Text
         */
        btnSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recognised text arrives later through onActivityResult.
                promptSpeechInput();
            }
        });

        return rootView;
    }
    /**
     * Method Search Que
     *
     */

    private ArrayList<SearchQueData> getSearchQueData( String[] id,String que[] ) {
        // Pairs id[i] with que[i] into a row at position i, so que must be at least as long as id.
        // An empty id array yields an empty list.
        ArrayList<SearchQueData> results = new ArrayList<SearchQueData>();
        SearchQueData obj;
        String[] qid = id;
        String[] question = que;
        if (id.length > 0) {
            for (int i = 0; i < id.length; i++) {
                obj = new SearchQueData(qid[i], question[i]);
                results.add(i, obj);

            }
        }


        return results;
    }
    /**
     *
     * Speech Input
     *
     */
    private void promptSpeechInput() {
        // Asks for free-form recognition in the device's default locale. If no activity can handle
        // the intent, a toast is shown instead.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            // Request code 100 routes the result back to the REQ_CODE_SPEECH_INPUT case in
            // onActivityResult.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receiving speech input
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Cancelled or empty results are ignored. Otherwise only the first candidate
                // string is used.
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    edtTexttoSpeak.setText(result.get(0));
                    // performClick runs the search listener at once, so the search reads the text
                    // just placed in the box.
                    search.performClick();


                }
                break;
            }

        }
    }
    /**
     * repeatTTS was created with this fragment as its listener, and nothing is configured here, so
     * it speaks with default rate and language.
     */
    @Override
    public void onInit(int i) {

    }

    @Override
    public void onDestroyView() {
        // Both engines are released with the view. Earlier engine instances were already shut down
        // when the field was replaced.
        engine.shutdown();
        repeatTTS.shutdown();
        super.onDestroyView();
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
