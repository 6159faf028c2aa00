/*
 * Drives the single-job screen, opened with a JOB_ID extra, against a JobsServer that is reset
 * before each test. accountant() stores one filled-in job, optionally with extra key and value
 * pairs, and returns the id the server gave it. Each test then opens that id and waits for
 * job_layout to become visible, which marks that the details have arrived. The tests cover the
 * shown fields, related jobs, the call flow that dials and reports to the server, numbers hidden
 * outside call hours, and the dialog for a closed job.
 */
package brinoria.jobs.career.placement.activity;

import static brinoria.jobs.career.placement.activity.JobsMainActivityTest.first;
import static brinoria.jobs.career.placement.activity.JobsMainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;

import brinoria.jobs.career.placement.JobsServer;
import brinoria.jobs.career.placement.R;

/** One job's screen: its details from the server, related jobs, the call path and the closed-job path. */
@RunWith(RobolectricTestRunner.class)
public class SingleJobViewTest {

    @Before
    public void server() throws Exception {
        // Resetting the server means the related-jobs list counts only jobs created within the
        // same test.
        JobsServer.reset();
    }

    private static Job_lib_Single_Job_View_Activity open(String id) {
        Intent intent = new Intent().putExtra("JOB_ID", id);
        // No waiting happens here; each test waits for the condition it needs itself.
        return Robolectric.buildActivity(Job_lib_Single_Job_View_Activity.class, intent).setup().visible().get();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String accountant(String... more) throws Exception {
        // Keys and values alternate. category_id 4 is what links this job to the Cashier job, and
        // the phone number is what the call checks search for.
        String[] base = {"jobtitle", "Accountant", "employer", "Ravi Traders", "jobtype", "1", "workmode", "1",
                "category_id", "4", "location", "Madurai", "noofvancancy", "2", "qualification", "B.Com,M.Com",
                "skills", "Tally,GST", "experience", "2 years", "phone", "9876543210", "ph_postion", "top",
                "disable_call_button", "0", "enddate", "2099-01-31", "starting", "2024-01-01", "description", "Keeps the books."};
        // The extra pairs go after the base pairs; for example, the call-hours test appends
        // call_from_time and call_to_time, which base does not have.
        String[] all = new String[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return JobsServer.job(all);
    }

    @Test
    public void theJobsDetailsAndRelatedJobsAreShown() throws Exception {
        String id = accountant();
        // Cashier shares category 4 and Nurse does not, so only Cashier should be listed as
        // related.
        JobsServer.job("jobtitle", "Cashier", "employer", "Mani Stores", "category_id", "4");
        JobsServer.job("jobtitle", "Nurse", "employer", "City Hospital", "category_id", "9");
        Job_lib_Single_Job_View_Activity activity = open(id);
        View layout = activity.findViewById(R.id.job_layout);
        // The details load asynchronously, and job_layout turns visible once they are filled in.
        JobsServer.waitFor(() -> layout.getVisibility() == View.VISIBLE);

        // The title is looked up in the whole window rather than inside job_layout.
        assertEquals("Accountant", text(activity.getWindow().getDecorView(), R.id.txtTitle));
        assertEquals("Ravi Traders", text(layout, R.id.txtCompanyName));
        // The codes jobtype 1 and workmode 1 are shown as fixed Tamil labels, not as the raw
        // numbers.
        assertEquals("தனியார்", text(layout, R.id.txtJobType));
        assertEquals("முழு நேரம்", text(layout, R.id.txtWorkmode));
        assertEquals(id, text(layout, R.id.txtJobID));
        assertEquals("2099-01-31", text(layout, R.id.txtEnding));
        // comma lists become one bulleted line each
        assertTrue(text(layout, R.id.txtQualification).matches("(?s).*B\\.Com\\s*\\n\\s*\\n.*M\\.Com"));
        assertTrue(texts(layout, 0).get(0).startsWith("9876543210"));
        // The job has no exam date, so that row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.txtExamDate).getVisibility());

        // only the job of the same category is related
        JobsServer.waitFor(() -> texts(activity.findViewById(R.id.relatedJobsList), R.id.txtTitle).size() == 1);
        // The job itself and the category 9 Nurse job are left out, so the one row is Cashier.
        assertEquals("Cashier", texts(activity.findViewById(R.id.relatedJobsList), R.id.txtTitle).get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.related_job_lay).getVisibility());
    }

    @Test
    public void callingTheEmployerIsCountedAndDialled() throws Exception {
        String id = accountant();
        Job_lib_Single_Job_View_Activity activity = open(id);
        View layout = activity.findViewById(R.id.job_layout);
        JobsServer.waitFor(() -> layout.getVisibility() == View.VISIBLE);

        first(activity.findViewById(R.id.txtPhone), 0).performClick();
        // The apply dialog appears after the tap, so the test waits until the latest dialog
        // contains applyBtn.
        JobsServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.applyBtn) != null);
        Dialog apply = ShadowDialog.getLatestDialog();
        assertTrue(text(apply.findViewById(R.id.postJobLay), R.id.hintText).contains("9876543210"));
        assertEquals("CALL", text(apply.findViewById(R.id.postJobLay), R.id.applyBtn));
        // Pressing CALL starts the dial intent, which Robolectric records instead of launching.
        apply.findViewById(R.id.applyBtn).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        // The intent data is the tel: scheme followed by the number exactly as it was stored.
        assertEquals("tel:9876543210", dial.getDataString());
        // the tap on the number and the call each reach the server
        JobsServer.waitFor(() -> {
            try {
                // Splitting with limit -1 gives one more part than there are matches and keeps a
                // trailing empty part, so a length of 3 means the number appears twice: once for
                // the tap and once for the call.
                return JobsServer.post("admin/getdata.php", "action", "calls", "jobid", id).split("9876543210", -1).length == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void outsideTheEmployersCallHoursTheNumbersAreHidden() throws Exception {
        // The window is two to three hours ahead so the current time is outside it. At hour 14 it
        // is 16:00:00 to 17:00:00; from hour 20 on, 01:00:00 to 02:00:00 is used so the hour never
        // goes past 23.
        int now = LocalTime.now().getHour();
        String from = now < 20 ? String.format("%02d:00:00", now + 2) : "01:00:00";
        String to = now < 20 ? String.format("%02d:00:00", now + 3) : "02:00:00";
        Job_lib_Single_Job_View_Activity activity = open(accountant("call_from_time", from, "call_to_time", to));
        View layout = activity.findViewById(R.id.job_layout);
        JobsServer.waitFor(() -> layout.getVisibility() == View.VISIBLE);
        // Outside the hours, the number row is hidden and a reason row takes its place.
        assertEquals(View.GONE, activity.findViewById(R.id.txtPhone).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tphone_reason).getVisibility());
        assertTrue(text(layout, R.id.tphone_reason).contains("மணி வரை மட்டுமே"));
    }

    @Test
    public void aClosedJobSaysSoAndLeadsBack() throws Exception {
        String id = accountant();
        // The job is closed through the server's library API before the screen opens.
        JobsServer.post("admin/api/index_v2_library.php", "action", "closejob", "id", id);
        Job_lib_Single_Job_View_Activity activity = open(id);
        // The closed notice is a dialog, so the test waits until the latest dialog holds
        // network_des.
        JobsServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.network_des) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("This job is closed.", ((TextView) dialog.findViewById(R.id.network_des)).getText().toString());
        // The details stay hidden behind the notice.
        assertEquals(View.GONE, activity.findViewById(R.id.job_layout).getVisibility());
        // The dialog's retry card closes the screen instead of loading again.
        dialog.findViewById(R.id.retry_crd).performClick();
        assertTrue(activity.isFinishing());
    }
}
