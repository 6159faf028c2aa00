/*
 * Tests the search screen: a typed or spoken word starts the home screen with key and search
 * extras, and the home screen then shows only the jobs that hold that word. The helper search
 * types a word, taps the search button and returns the started intent, which tests either check or
 * feed to the home screen. Other tests cover the three-word history shown after a pause and
 * resume, the explanation dialog shown only on the first visit, and the toast for an empty box.
 */
package brinoria.jobs.career.placement.activity;

import static brinoria.jobs.career.placement.activity.JobsMainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import brinoria.jobs.career.placement.JobsServer;
import brinoria.jobs.career.placement.R;

/** The job search: a word opens the jobs that hold it; the last three words are offered again. */
@RunWith(RobolectricTestRunner.class)
public class JobSearchTest {

    @Before
    public void server() throws Exception {
        // Each test starts with an empty server.
        JobsServer.reset();
    }

    private static Intent search(Job_lib_Job_Search_Activity activity, String word) {
        ((EditText) activity.findViewById(R.id.edSearch)).setText(word);
        activity.findViewById(R.id.text_search).performClick();
        // Reads the intent right after the tap; it is null when the screen refused the word.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aWordOpensTheJobsThatHoldIt() throws Exception {
        JobsServer.job("jobtitle", "Accountant", "employer", "Ravi Traders", "skills", "Tally,GST");
        JobsServer.job("jobtitle", "Driver", "employer", "Kavi Transport", "skills", "Heavy licence");
        Job_lib_Job_Search_Activity activity = Robolectric.buildActivity(Job_lib_Job_Search_Activity.class).setup().get();
        Intent list = search(activity, "tally");
        // The key extra is the literal "key", and search holds the word as typed in lower case,
        // even though the job's skills say "Tally".
        assertEquals("key", list.getStringExtra("key"));
        assertEquals("tally", list.getStringExtra("search"));

        Job_lib_JobsMainActivity jobs = Robolectric.buildActivity(Job_lib_JobsMainActivity.class, list).setup().visible().get();
        View rows = jobs.findViewById(R.id.recyclerView);
        // Only the Accountant job has Tally in its skills, so one row is expected.
        JobsServer.waitFor(() -> texts(rows, R.id.txtTitle).size() == 1);
        assertEquals("Accountant", texts(rows, R.id.txtTitle).get(0));
        // a word's list offers no further search or filter
        assertEquals(View.GONE, jobs.findViewById(R.id.action_search).getVisibility());
        assertEquals(View.GONE, jobs.findViewById(R.id.txtFilter).getVisibility());
    }

    @Test
    public void theLastThreeWordsAreOfferedNewestFirst() {
        ActivityController<Job_lib_Job_Search_Activity> controller = Robolectric.buildActivity(Job_lib_Job_Search_Activity.class).setup();
        Job_lib_Job_Search_Activity activity = controller.get();
        // The history goes cook; then data entry, cook; the second cook is not moved up; then
        // driver, data entry, cook; and nurse, driver, data entry. So a repeated word keeps its
        // old place and falls out.
        for (String word : new String[]{"cook", "data entry", "cook", "driver", "nurse"}) search(activity, word);
        // Pausing and resuming makes the screen redraw its history before it is read.
        controller.pause().resume();
        ViewGroup history = activity.findViewById(R.id.recent_search_history);
        List<String> shown = new ArrayList<>();
        // The labels are trimmed before comparison, so only the words are checked.
        for (int i = 0; i < history.getChildCount(); i++) shown.add(((TextView) history.getChildAt(i)).getText().toString().trim());
        assertEquals(List.of("nurse", "driver", "data entry"), shown);

        // a word from the history searches again
        history.getChildAt(1).performClick();
        // Tapping the second history entry searches "driver" again.
        assertEquals("driver", shadowOf(activity).getNextStartedActivity().getStringExtra("search"));
    }

    @Test
    public void theFirstVisitExplainsTheSearchOnce() {
        // The first build shows the explanation dialog; after OK, a second build shows no new
        // dialog, so the latest dialog is still the first one.
        Robolectric.buildActivity(Job_lib_Job_Search_Activity.class).setup();
        android.app.Dialog info = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(true, info.isShowing());
        info.findViewById(R.id.text_ok).performClick();
        assertEquals(false, info.isShowing());
        Robolectric.buildActivity(Job_lib_Job_Search_Activity.class).setup();
        assertEquals(info, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSpokenWordFillsTheBoxAndAnEmptyBoxIsRefused() {
        Job_lib_Job_Search_Activity activity = Robolectric.buildActivity(Job_lib_Job_Search_Activity.class).setup().get();
        // The voice button starts a speech-recognition intent; returning RESULT_OK with the heard
        // word puts it into the box.
        activity.findViewById(R.id.voice_search).performClick();
        Intent voice = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());
        ArrayList<String> heard = new ArrayList<>(List.of("welder"));
        shadowOf(activity).receiveResult(voice, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("welder", ((EditText) activity.findViewById(R.id.edSearch)).getText().toString());

        ((EditText) activity.findViewById(R.id.edSearch)).setText("  ");
        // A box holding only spaces counts as empty: a toast is shown and no activity starts.
        activity.findViewById(R.id.text_search).performClick();
        assertEquals("Enter keyword to Search Job", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtvw)).getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
