/*
 * Drives the single-job screen and the jobs home screen under Robolectric against the test jobs
 * server, which is emptied before each test. Two tests go from the bottom phone link to the apply
 * dialog and then its audio player. ShadowMediaPlayer reports every clip as 3000 ms long, so the
 * player's shown length and the delayed call button can be checked. One of those tests first
 * stores the advice flag in preferences, so the apply button opens the player instead of dialling.
 * The third test registers a WhatsApp target for plain-text sends and checks the share dialog's
 * chooser and the encoded message it starts.
 */
package brinoria.jobs.career.placement.activity;

import static brinoria.jobs.career.placement.activity.JobsMainActivityTest.first;
import static brinoria.jobs.career.placement.activity.JobsMainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import brinoria.jobs.career.placement.JobsServer;
import brinoria.jobs.career.placement.Job_lib_SharedPreference;
import brinoria.jobs.career.placement.R;

/** Calling after the spoken advice, and sharing a job through the app the user picks. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAndShareTest {

    @Before
    public void server() throws Exception {
        // Runs before each test, so every test posts its own jobs to an empty server.
        JobsServer.reset();
    }

    @Test
    public void afterTheAdviceIsHeardTheCallButtonDials() throws Exception {
        // Every media source reports a 3000 ms length, which the player shows as "00:03" below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The returned id is the job id read from the server's answer; the single-job screen is
        // opened with it through the JOB_ID extra.
        String id = JobsServer.job("jobtitle", "Cook", "employer", "Hotel Selvam", "phone", "9000012345", "ph_postion", "bottom",
                "disable_call_button", "0", "qualification", "Catering", "skills", "South Indian", "location", "Trichy",
                "candidates_apply_location", "Trichy");
        Job_lib_Single_Job_View_Activity activity = Robolectric.buildActivity(Job_lib_Single_Job_View_Activity.class,
                new Intent().putExtra("JOB_ID", id)).setup().visible().get();
        // The job arrives on a background thread, and the layout only turns visible once it is
        // shown, so tapping earlier would hit an empty screen.
        JobsServer.waitFor(() -> activity.findViewById(R.id.job_layout).getVisibility() == View.VISIBLE);
        first(activity.findViewById(R.id.txtBottomPhone), 0).performClick();
        // The apply dialog is recognised by its default_audio view, because it only appears after
        // the tap is handled on the main looper.
        JobsServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.default_audio) != null);
        Dialog apply = ShadowDialog.getLatestDialog();
        // The qualification row ends with the posted "Catering", which shows the dialog is filled
        // from the loaded job.
        assertTrue(((TextView) apply.findViewById(R.id.txtQualification)).getText().toString().endsWith("Catering"));

        // Opening the audio makes the player the latest dialog, and it is fetched on the next
        // line.
        apply.findViewById(R.id.default_audio).performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        assertEquals("00:03", ((TextView) player.findViewById(R.id.startTime)).getText().toString());
        View call = player.findViewById(R.id.call_nw_crd);
        // The call card starts hidden and is expected to show once 300 ms of main-looper time
        // pass; idleFor advances Robolectric's clock rather than sleeping.
        assertEquals(View.INVISIBLE, call.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, call.getVisibility());

        call.performClick();
        // The dial intent carries the posted phone number as a tel: URI.
        assertEquals("tel:9000012345", shadowOf(activity).getNextStartedActivity().getDataString());
        // Dismissing and idling lets the player's pending main-looper work finish before the test
        // ends.
        player.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onAnAdviceDayTheCallButtonPlaysTheAdviceFirst() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Job_lib_SharedPreference prefs = new Job_lib_SharedPreference();
        // With SH_AUDIO_PLAY set and an audio URL stored, the apply button is expected to play the
        // advice rather than dial.
        prefs.putBoolean(RuntimeEnvironment.getApplication(), "SH_AUDIO_PLAY", true);
        prefs.putString(RuntimeEnvironment.getApplication(), "SH_AUDIO_URL", "audio/advice.mp3");
        String id = JobsServer.job("jobtitle", "Cook", "employer", "Hotel Selvam", "phone", "9000012345", "ph_postion", "bottom",
                "disable_call_button", "0");
        Job_lib_Single_Job_View_Activity activity = Robolectric.buildActivity(Job_lib_Single_Job_View_Activity.class,
                new Intent().putExtra("JOB_ID", id)).setup().visible().get();
        JobsServer.waitFor(() -> activity.findViewById(R.id.job_layout).getVisibility() == View.VISIBLE);
        first(activity.findViewById(R.id.txtBottomPhone), 0).performClick();
        JobsServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.applyBtn) != null);
        Dialog apply = ShadowDialog.getLatestDialog();

        apply.findViewById(R.id.applyBtn).performClick();
        // No activity was started, so the apply button fired no dialer intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog player = ShadowDialog.getLatestDialog();
        // The call card is still hidden because no looper time has passed since the player opened.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.call_nw_crd).getVisibility());
        player.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aJobSharedToWhatsAppKeepsItsSigns() throws Exception {
        // A ResolveInfo for the WhatsApp package is registered for ACTION_SEND text/plain, so the
        // share dialog has an app to list.
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ContactPicker";
        whatsapp.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        whatsapp.activityInfo.applicationInfo.packageName = "com.whatsapp";
        whatsapp.nonLocalizedLabel = "WhatsApp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsapp);
        JobsServer.job("jobtitle", "R&D Assistant", "employer", "Lab", "description", "C++ and #1 tools");
        Job_lib_JobsMainActivity main = Robolectric.buildActivity(Job_lib_JobsMainActivity.class).setup().visible().get();
        View list = main.findViewById(R.id.recyclerView);
        JobsServer.waitFor(() -> texts(list, R.id.txtTitle).size() == 1);

        first(list, R.id.btnShare).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Idles so the dialog's app list is filled before share is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping share with no app chosen only raises a toast and starts nothing.
        share.findViewById(R.id.share_crd).performClick();
        assertEquals("Choose share application", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtvw)).getText().toString());

        assertEquals("WhatsApp", ((TextView) first(share.findViewById(R.id.recyclerView), R.id.app_name)).getText().toString());
        ((View) first(share.findViewById(R.id.recyclerView), R.id.checkboxLay).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.share_crd).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        String text = sent.getDataString();
        assertTrue(text, text.startsWith("whatsapp://send?text=Shared by Placement App"));
        // "R&D" turns into "R%26D", "+" into "%2B" and "#" into "%23"; the test expects the deep
        // link to carry id 1 for the only job posted after the reset.
        assertTrue(text, text.contains("R%26D Assistant") && text.contains("C%2B%2B and %231 tools") && text.contains("deeplinking.php?id=1"));
    }
}
