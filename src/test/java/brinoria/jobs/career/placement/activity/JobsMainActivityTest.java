/*
 * Tests the jobs home screen against the test server: the rows it lists, company groups that
 * expand in place, paging at the end of the list, sorting, pull-to-refresh, and the offline and
 * empty dialogs. The helpers texts and first walk the view tree and are also used by the other
 * test classes in this package. texts skips anything that is not visible, so only rows on show
 * count. Each test posts its jobs, opens the screen and waits with JobsServer.waitFor, because the
 * server's answers arrive on a background thread.
 */
package brinoria.jobs.career.placement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import brinoria.jobs.career.placement.JobsServer;
import brinoria.jobs.career.placement.R;

/** The jobs home: its list from the server, paging, company groups, sorting, refresh and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class JobsMainActivityTest {

    @Before
    public void server() throws Exception {
        JobsServer.reset();
    }

    /** The visible texts of the views with this id, top to bottom. */
    static List<String> texts(View view, int id) {
        // collect appends in depth-first child order, which for the list is its rows from top to
        // bottom.
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // A view that is not visible is skipped along with its whole subtree, so hidden rows and
        // fields are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
    }

    static View first(View view, int id) {
        // Returns the view itself if it matches, otherwise the first match found depth-first among
        // its children, or null if there is none.
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    private Job_lib_JobsMainActivity open() {
        return Robolectric.buildActivity(Job_lib_JobsMainActivity.class).setup().visible().get();
    }

    private static Dialog dialogWith(int id) throws InterruptedException {
        // Waits until the newest dialog holds the given view, so an older dialog still on top is
        // not taken for it.
        JobsServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theHomeListsTheServersJobsAndOpensOne() throws Exception {
        // End dates are set relative to today, so the labels stay "Tomorrow" and "5 days left"
        // whenever the test runs.
        JobsServer.job("jobtitle", "Accountant", "employer", "Ravi Traders", "location", "Madurai", "noofvancancy", "2", "jobtype", "1",
                "enddate", java.time.LocalDate.now().plusDays(1).toString());
        String driver = JobsServer.job("jobtitle", "Driver", "employer", "Kavi Transport", "location", "Salem", "noofvancancy", "3", "jobtype", "2",
                "enddate", java.time.LocalDate.now().plusDays(5).toString());
        Job_lib_JobsMainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        JobsServer.waitFor(() -> texts(list, R.id.txtTitle).size() == 2);
        // The list is newest first: Driver was posted last.
        assertEquals(List.of("Driver", "Accountant"), texts(list, R.id.txtTitle));
        assertEquals(List.of("Kavi Transport", "Ravi Traders"), texts(list, R.id.txtCompanyName));
        // The row shows jobtype 2 and jobtype 1 with these labels.
        assertEquals(List.of("மாநில அரசு", "தனியார்"), texts(list, R.id.txtJobType));
        assertEquals(List.of("5 days left", "Tomorrow"), texts(list, R.id.txtDateDiff));

        // the newest job's row opens that job's screen
        ((View) first(list, R.id.txtTitle).getParent().getParent().getParent().getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Job_lib_Single_Job_View_Activity.class.getName(), next.getComponent().getClassName());
        // JOB_ID carries the id the server returned for the Driver job.
        assertEquals(driver, next.getStringExtra("JOB_ID"));
    }

    @Test
    public void aCompanysJobsShowAsOneGroupThatOpensInPlace() throws Exception {
        // Only the company with two jobs is expected to get a group row, so grpCompanyName lists
        // Anna Works alone.
        JobsServer.job("jobtitle", "Welder", "employer", "Anna Works");
        JobsServer.job("jobtitle", "Fitter", "employer", "Anna Works");
        JobsServer.job("jobtitle", "Cook", "employer", "Hotel Selvam");
        Job_lib_JobsMainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        JobsServer.waitFor(() -> texts(list, R.id.grpCompanyName).size() == 1);
        assertEquals(List.of("Anna Works"), texts(list, R.id.grpCompanyName));
        assertTrue(texts(list, R.id.grpTitles).get(0).contains("Welder"));

        View groupRow = first(list, R.id.viewAllBtn);
        ((View) groupRow.getParent()).performClick();
        TextView company = activity.findViewById(R.id.company_name);
        // Expanding loads the company's two jobs into the same list, newest first: Fitter, then
        // Welder.
        JobsServer.waitFor(() -> texts(list, R.id.txtTitle).size() == 2);
        assertEquals("Anna Works", company.getText().toString());
        assertEquals(View.VISIBLE, company.getVisibility());
        assertEquals(List.of("Fitter", "Welder"), texts(list, R.id.txtTitle));

        // back shows the whole list again, without leaving the screen
        activity.onBackPressed();
        // Back collapses the group; idling lets the whole list come back before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, company.getVisibility());
        assertEquals(List.of("Anna Works"), texts(list, R.id.grpCompanyName));
        // The screen is not finishing, so back did not close it.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Twelve jobs are posted; the first page shows 10, with Job 12 on top.
        for (int i = 1; i <= 12; i++) JobsServer.job("jobtitle", "Job " + i, "employer", "Employer " + i);
        Job_lib_JobsMainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        JobsServer.waitFor(() -> texts(list, R.id.txtTitle).size() == 10);
        assertEquals("Job 12", texts(list, R.id.txtTitle).get(0));
        // The scroll sits inside the wait, so it is repeated after each idle until the second page
        // arrives and Job 1 sits last, at index 11.
        JobsServer.waitFor(() -> {
            list.scrollTo(0, 100000);
            return texts(list, R.id.txtTitle).size() == 12;
        });
        assertEquals("Job 1", texts(list, R.id.txtTitle).get(11));
    }

    @Test
    public void theSortSheetReloadsInTheChosenOrder() throws Exception {
        JobsServer.job("jobtitle", "Few", "employer", "A", "noofvancancy", "1");
        JobsServer.job("jobtitle", "Many", "employer", "B", "noofvancancy", "40");
        JobsServer.job("jobtitle", "Some", "employer", "C", "noofvancancy", "5");
        Job_lib_JobsMainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        JobsServer.waitFor(() -> texts(list, R.id.txtTitle).size() == 3);

        activity.findViewById(R.id.txtSort).performClick();
        // Sorting by vacancies, largest first, gives 40, 5, 1, which is Many, Some, Few; the
        // ascending choice below reverses that.
        dialogWith(R.id.cardvacancydesc).findViewById(R.id.cardvacancydesc).performClick();
        JobsServer.waitFor(() -> texts(list, R.id.txtTitle).equals(List.of("Many", "Some", "Few")));
        dialogWith(R.id.cardvacancyasc);
        activity.findViewById(R.id.txtSort).performClick();
        dialogWith(R.id.cardvacancyasc).findViewById(R.id.cardvacancyasc).performClick();
        JobsServer.waitFor(() -> texts(list, R.id.txtTitle).equals(List.of("Few", "Some", "Many")));
    }

    @Test
    public void pullingDownReloadsAndTheLoginCountsAreKept() throws Exception {
        JobsServer.job("jobtitle", "Tailor", "employer", "A", "jobtype", "1");
        Job_lib_JobsMainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        JobsServer.waitFor(() -> texts(list, R.id.txtTitle).size() == 1);
        // After the first load the counts are written to the "rasi" preferences: 1 in all and 1
        // private for the single jobtype 1 job.
        JobsServer.waitFor(() -> "1".equals(RuntimeEnvironment.getApplication().getSharedPreferences("rasi", Context.MODE_PRIVATE).getString("SH_ALL_JOBS_COUNT", "")));
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("rasi", Context.MODE_PRIVATE).getString("SH_PRIVATE_JOBS_COUNT", ""));

        // This job is posted after the first load, so only a refresh can show it.
        JobsServer.job("jobtitle", "Painter", "employer", "B", "jobtype", "3");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // A down, move and up sequence drags the finger 400 px down, from y 50 to 450, which
        // starts the refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 450, 0));
        // After the refresh the list is again newest first: Painter, then Tailor.
        JobsServer.waitFor(() -> texts(list, R.id.txtTitle).equals(List.of("Painter", "Tailor")));
    }

    @Test
    public void offlineTheHomeAsksToRetryAndRetryLoads() throws Exception {
        JobsServer.job("jobtitle", "Tailor", "employer", "A");
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        // With the default network marked inactive, the screen shows the no-internet dialog
        // instead of loading.
        shadowOf(cm).setDefaultNetworkActive(false);
        Job_lib_JobsMainActivity activity = open();
        Dialog dialog = dialogWith(R.id.network_title);
        assertEquals("No Internet Connection", ((TextView) dialog.findViewById(R.id.network_title)).getText().toString());

        shadowOf(cm).setDefaultNetworkActive(true);
        // Retrying after the network is back loads the list.
        dialog.findViewById(R.id.retry_crd).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        JobsServer.waitFor(() -> texts(list, R.id.txtTitle).equals(List.of("Tailor")));
    }

    @Test
    public void anEmptyServerSaysNoJobsWereFound() throws Exception {
        // With no jobs posted, the same dialog views show "Jobs not found!" and "Back to Search".
        open();
        Dialog dialog = dialogWith(R.id.network_title);
        assertEquals("Jobs not found!", ((TextView) dialog.findViewById(R.id.network_title)).getText().toString());
        assertEquals("Back to Search", ((TextView) dialog.findViewById(R.id.retry_txt)).getText().toString());
    }
}
