/*
 * Checks the job filter screen against list rows that are posted to the test server before each
 * test: job types, skills, districts, categories, work modes, qualifications, courses and
 * experience. Each test opens the screen and waits for its first tab. It then chooses rows by
 * title through tapRow and find, opens the summary dialog and presses its filter button, and
 * checks the extras of the intent that this starts. Two tests feed that intent to the home screen
 * to check the server sends back only the matching jobs. Others check how personal choices are
 * counted, the tab search box, and the refusal when nothing is chosen.
 */
package brinoria.jobs.career.placement.activity;

import static brinoria.jobs.career.placement.activity.JobsMainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import brinoria.jobs.career.placement.JobsServer;
import brinoria.jobs.career.placement.R;

/** The filter screen: its lists from the server, choosing, the summary, and the filtered list it opens. */
@RunWith(RobolectricTestRunner.class)
public class JobFilterTest {

    @Before
    public void server() throws Exception {
        // Reset comes first so the list rows below land on an empty server.
        JobsServer.reset();
        // A job type has an id plus English and Tamil names; the filter intent sends the id, as
        // "2" for State Govt in the first test.
        JobsServer.listRow("jobtype", "id", "1", "english", "Private", "tamil", "தனியார்");
        JobsServer.listRow("jobtype", "id", "2", "english", "State Govt", "tamil", "மாநில அரசு");
        JobsServer.listRow("skills", "skills", "Driving");
        // Each district has two names; rows show the district field, and the search test still
        // finds the Salem row by typing "sal".
        JobsServer.listRow("districts", "district", "மதுரை", "district_english", "Madurai");
        JobsServer.listRow("districts", "district", "சேலம்", "district_english", "Salem");
        JobsServer.listRow("jobcat", "job-cat", "கணக்கு", "job-cat-english", "Accounts");
        JobsServer.listRow("workmode", "workmode", "Full time");
        JobsServer.listRow("qualification", "qualification", "Degree");
        JobsServer.listRow("course", "course", "B.Com", "qualification", "1");
        JobsServer.listRow("experience", "experience", "Fresher");
    }

    private static Job_lib_Job_Filter_Activity open() throws InterruptedException {
        // setup() runs create, start and resume, and visible() attaches the window so clicks and
        // visibility checks behave as on a device.
        Job_lib_Job_Filter_Activity activity = Robolectric.buildActivity(Job_lib_Job_Filter_Activity.class).setup().visible().get();
        // the lists load one after another; the last one shows the first tab
        JobsServer.waitFor(() -> activity.findViewById(R.id.dynamic_content).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Taps the row whose title is this (the row is the card around the title). */
    private static void tapRow(View view, String title) {
        // find returns null when no title matches, which is turned here into a failure naming the
        // missing title.
        TextView found = find(view, title);
        if (found == null) throw new AssertionError("no row " + title);
        ((View) found.getParent().getParent()).performClick();
    }

    private static TextView find(View view, String title) {
        // Depth-first search that checks a view before its children and returns the first TextView
        // whose id is title and whose text equals the title exactly.
        if (view.getId() == R.id.title && ((TextView) view).getText().toString().equals(title)) return (TextView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aChosenJobModeOpensTheJobsOfThatMode() throws Exception {
        // The two jobs have different type ids, so the filtered list should keep just one of them.
        JobsServer.job("jobtitle", "Clerk", "employer", "Collectorate", "jobtype", "2");
        JobsServer.job("jobtitle", "Sales", "employer", "Shop", "jobtype", "1");
        Job_lib_Job_Filter_Activity activity = open();

        activity.findViewById(R.id.job_mode_lay).performClick();
        View list = activity.findViewById(R.id.recyclerView);
        // Idles so the job type rows are bound before their titles are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("Private", "State Govt"), texts(list, R.id.title));
        tapRow(list, "State Govt");
        // The count shows how many rows of that tab are chosen: one after tapping State Govt.
        assertEquals("1", ((TextView) activity.findViewById(R.id.job_mode_count_txt)).getText().toString());

        // the summary names the choice; its filter button opens the list with it
        activity.findViewById(R.id.filter_btn).performClick();
        Dialog summary = ShadowDialog.getLatestDialog();
        assertTrue(texts(summary.findViewById(R.id.dynamic_layout), R.id.txt_title).contains("State Govt"));
        summary.findViewById(R.id.filter_img).performClick();
        Intent filtered = shadowOf(activity).getNextStartedActivity();
        // The mode extra holds the chosen type's id rather than its name, and an unchosen filter
        // such as skill is sent as an empty string.
        assertEquals("2", filtered.getStringExtra("mode"));
        assertEquals("", filtered.getStringExtra("skill"));

        Job_lib_JobsMainActivity jobs = Robolectric.buildActivity(Job_lib_JobsMainActivity.class, filtered).setup().visible().get();
        View rows = jobs.findViewById(R.id.recyclerView);
        // Waits for exactly one row, which must be Clerk, the job posted with jobtype 2.
        JobsServer.waitFor(() -> texts(rows, R.id.txtTitle).size() == 1);
        assertEquals("Clerk", texts(rows, R.id.txtTitle).get(0));
        assertEquals("வடிகட்டல்", ((TextView) jobs.findViewById(R.id.toolbar_title)).getText().toString());
        // A filtered list hides the search action.
        assertEquals(View.GONE, jobs.findViewById(R.id.action_search).getVisibility());
    }

    @Test
    public void aChosenDistrictOpensTheJobsPostedThere() throws Exception {
        // Each job sets both district_id and the district name; the filter sends the name in
        // district_wise, as checked below.
        JobsServer.job("jobtitle", "Driver", "employer", "Bus depot", "district_id", "2", "district", "சேலம்");
        JobsServer.job("jobtitle", "Teacher", "employer", "School", "district_id", "1", "district", "மதுரை");
        Job_lib_Job_Filter_Activity activity = open();
        activity.findViewById(R.id.location_lay).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapRow(activity.findViewById(R.id.recyclerView), "சேலம்");
        activity.findViewById(R.id.filter_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filter_img).performClick();
        Intent filtered = shadowOf(activity).getNextStartedActivity();
        assertEquals("சேலம்", filtered.getStringExtra("district_wise"));

        Job_lib_JobsMainActivity jobs = Robolectric.buildActivity(Job_lib_JobsMainActivity.class, filtered).setup().visible().get();
        View rows = jobs.findViewById(R.id.recyclerView);
        JobsServer.waitFor(() -> texts(rows, R.id.txtTitle).size() == 1);
        assertEquals("Driver", texts(rows, R.id.txtTitle).get(0));
    }

    @Test
    public void personalChoicesCountOnceEachAndReachTheRequest() throws Exception {
        Job_lib_Job_Filter_Activity activity = open();
        TextView count = activity.findViewById(R.id.personal_count_txt);
        // Male and then female leaves a count of 1, so gender holds one choice; married then
        // toggles on and back off, taking the count to 2 and back to 1.
        activity.findViewById(R.id.male_crd).performClick();
        activity.findViewById(R.id.female_crd).performClick();
        assertEquals("1", count.getText().toString());
        activity.findViewById(R.id.married_crd).performClick();
        assertEquals("2", count.getText().toString());
        activity.findViewById(R.id.married_crd).performClick();
        assertEquals("1", count.getText().toString());

        activity.findViewById(R.id.filter_btn).performClick();
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals(List.of("Female"), texts(summary.findViewById(R.id.dynamic_layout), R.id.txt_title));
        summary.findViewById(R.id.filter_img).performClick();
        Intent filtered = shadowOf(activity).getNextStartedActivity();
        // Female is sent as gender "1", and marital_status goes empty because married was toggled
        // off.
        assertEquals("1", filtered.getStringExtra("gender"));
        assertEquals("", filtered.getStringExtra("marital_status"));
    }

    @Test
    public void theSearchBoxNarrowsATabByEitherName() throws Exception {
        Job_lib_Job_Filter_Activity activity = open();
        activity.findViewById(R.id.location_lay).performClick();
        View list = activity.findViewById(R.id.recyclerView);
        SearchView search = activity.findViewById(R.id.searchview);
        // setQuery with submit false only narrows the tab, and the idle lets the filter apply.
        search.setQuery("sal", false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("சேலம்"), texts(list, R.id.title));
        // Clearing the query brings back both districts in the order they were posted.
        search.setQuery("", false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("மதுரை", "சேலம்"), texts(list, R.id.title));
    }

    @Test
    public void filteringWithNothingChosenIsRefused() throws Exception {
        Job_lib_Job_Filter_Activity activity = open();
        // With nothing chosen, the filter button shows a toast and starts no activity.
        activity.findViewById(R.id.filter_btn).performClick();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.txtvw);
        assertEquals("Choose atleast any one Filter", message.getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
