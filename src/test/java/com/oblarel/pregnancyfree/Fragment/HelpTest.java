/*
 * Robolectric tests for the help page. It seeds a question-and-answer store on first open and
 * greets the user through TextToSpeech. A typed or recognised question is looked up in that store:
 * one match is answered in a dialog and read aloud, several matches are listed, and no match is
 * answered aloud with a message. Each test calls openHelp first, which sets the shared dashboard
 * and help fields. spoken() completes the newest engine's initialisation by hand, so it is called
 * after the action that creates that engine.
 */
package com.oblarel.pregnancyfree.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.oblarel.pregnancyfree.Activity.Dashboard;
import com.oblarel.pregnancyfree.AppTestCase;
import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.QAController;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends AppTestCase {

    /**
     * Both fields are set by openHelp and stay null until it runs.
     */
    private Dashboard dashboard;
    private Fragment help;

    private void openHelp() {
        dashboard = startDashboard(70);
        help = openDrawer(dashboard, R.id.nav_help);
    }

    /**
     * The question goes in through the same text field and search button a user would use.
     */
    private void ask(String question) {
        ((EditText) help.getView().findViewById(R.id.edtTexttoSpeak)).setText(question);
        help.getView().findViewById(R.id.searchhelp).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Lets the newest speech engine start, and returns what it said. */
    private static String spoken() {
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Calling the stored init listener with SUCCESS is what lets the page speak. The last
        // spoken text is read only after this call.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(engine).getLastSpokenText();
    }

    private RecyclerView.Adapter questions() {
        return ((RecyclerView) help.getView().findViewById(R.id.questionlist)).getAdapter();
    }

    @Test
    public void oneMatchAnswersInADialogAndAloud() {
        openHelp();
        // The first open seeds 20 entries and stores "1" under INSTALL in the QUE preferences.
        assertEquals(20, QAController.with(app).getAllData().size());
        assertEquals("1", dashboard.getSharedPreferences("QUE", 0).getString("INSTALL", ""));
        assertEquals("Hello Anna please ask your question", spoken());
        // The greeting engine is kept so the test can check that asking a question shuts it down.
        TextToSpeech greeting = ShadowTextToSpeech.getLastTextToSpeechInstance();

        ask("what helps nausea");
        assertTrue(shadowOf(greeting).isShutdown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String[] answers = dashboard.getResources().getStringArray(R.array.answer);
        // The nausea question matches only entry 1, so the dialog shows entry 1 of the question
        // array as its title and entry 1 of the answer array as its message.
        assertEquals(dashboard.getResources().getStringArray(R.array.question)[1], text(dialog, R.id.alertTitle));
        assertEquals(answers[1], text(dialog, android.R.id.message));
        assertEquals(answers[1], spoken());

        // Switching to another drawer page shuts down the newest engine.
        openDrawer(dashboard, R.id.nav_yoga);
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void reopeningDoesNotSeedAgain() {
        openHelp();
        // The store is emptied and the page reopened. It stays empty, so reopening does not seed
        // the store a second time.
        QAController.with(app).clearAll();
        openDrawer(dashboard, R.id.nav_progress);
        openDrawer(dashboard, R.id.nav_help);
        assertEquals(0, QAController.with(app).getAllData().size());
    }

    @Test
    public void severalMatchesAreListedAndNoMatchKeepsTheList() {
        openHelp();
        ask("is my baby ok");
        RecyclerView.Adapter listed = questions();
        // Four matches fill the question list, and no dialog is shown in this test.
        assertEquals(4, listed.getItemCount());
        assertNull(ShadowDialog.getLatestDialog());

        ask("zzzq");
        // When nothing matches, the adapter is the same instance as before, so the earlier results
        // remain on screen, and the no-match message is spoken instead.
        assertSame(listed, questions());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Your search did not match any results. Try different words.", spoken());
    }

    @Test
    public void micAsksTheRecognizerAndSearchesItsResult() {
        openHelp();
        help.getView().findViewById(R.id.btnSpeak).performClick();
        // The mic button starts speech recognition for a result rather than as a plain activity.
        ShadowActivity.IntentForResult asked = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());

        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("morning sickness", "morning")));
        // The recogniser's two candidates come back as RESULT_OK, and the page answers them like
        // the typed nausea question, with answer entry 1.
        shadowOf(dashboard).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        assertEquals(dashboard.getResources().getStringArray(R.array.answer)[1],
                text(ShadowDialog.getLatestDialog(), android.R.id.message));
    }
}
