/*
 * Robolectric tests for the hub's work outside its chip screens: a spoken note shared to an app, a
 * scanned code, feedback sent to a local server, the settings with their alarms, and backup and
 * restore of the Dictionary database. Replies from other activities are fed in with receiveResult,
 * or by calling onActivityResult and onRequestPermissionsResult directly with the request codes
 * the hub answers to. The dialogs that follow are read with ShadowDialog. Small helpers build
 * speech results, register share targets with the shadow package manager, find an alarm by its
 * receiver and set a time picker. The feedback test sets the content.server property and clears it
 * in finally.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.util.AppUtils;
import app.util.PrefsHelper;
import barcode.BarcodeResult;
import com.google.gson.JsonObject;
import dictsite.FeedbackServer;

/** The hub's own jobs: a spoken note shared to an app, the QR result, feedback, settings and their alarms, backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class HubJobsTest {

    /**
     * Builds the recognizer's reply, a one-element EXTRA_RESULTS list, which is the extra the hub
     * reads the heard text from.
     */
    private static Intent spoken(String text) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(text)));
    }

    /**
     * Registers an app as a target for plain-text ACTION_SEND, so the hub's share list can find
     * it; the test relies on rows coming in the order the apps were registered.
     */
    private static void shareApp(String pkg, String name) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = pkg;
        app.activityInfo.name = name;
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = pkg;
        app.nonLocalizedLabel = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
    }

    @Test
    public void aSpokenNoteIsExtendedAndSharedToTheChosenApp() throws Exception {
        shareApp("org.example.notes", "org.example.notes.Share");
        shareApp("com.whatsapp", "com.whatsapp.Share");
        App_search_Activity hub = Hub.open();
        Hub.tap(hub, "Voice to Text");
        // The tap starts speech recognition for a result, and that same intent is passed back with
        // the reply so it matches the request.
        Intent speech = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(hub).receiveResult(speech, Activity.RESULT_OK, spoken("good"));
        Dialog note = ShadowDialog.getLatestDialog();
        EditText text = note.findViewById(R.id.txt_data);
        assertEquals("good", text.getText().toString());

        // Recording again appends to the note: "good" and then "morning" give "good morning",
        // joined by one space.
        note.findViewById(R.id.record_voice).performClick();
        Intent more = shadowOf(hub).getNextStartedActivityForResult().intent;
        shadowOf(hub).receiveResult(more, Activity.RESULT_OK, spoken("morning"));
        assertEquals("good morning", text.getText().toString());

        note.findViewById(R.id.share_txt).performClick();
        Dialog apps = ShadowDialog.getLatestDialog();
        ListView list = apps.findViewById(R.id.share_list);
        // Both registered apps are listed, and row 0 is the first one registered.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("org.example.notes", ((TextView) row.findViewById(R.id.tv_app_package_name)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent shared = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("org.example.notes.Share", shared.getComponent().getClassName());
        assertEquals("good morning", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(apps.isShowing());

        // WhatsApp takes the text in its link
        note.findViewById(R.id.share_txt).performClick();
        list = ShadowDialog.getLatestDialog().findViewById(R.id.share_list);
        // For row 1 the hub sends an ACTION_VIEW link instead of ACTION_SEND, with the text
        // percent-encoded so a space becomes %20.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        shared = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shared.getAction());
        assertEquals("whatsapp://send?text=good%20morning", shared.getDataString());

        note.findViewById(R.id.txt_back).performClick();
        assertFalse(note.isShowing());
        // nothing heard: no note
        Dialog before = ShadowDialog.getLatestDialog();
        Hub.tap(hub, "Voice to Text");
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aScannedCodeIsShownOpenedCopiedAndShared() throws Exception {
        App_search_Activity hub = Hub.open();
        // The scan result is handed straight to onActivityResult with request code 9001 and result
        // code 0, which makes the hub show the QR dialog.
        hub.onActivityResult(9001, 0, new Intent().putExtra("Barcode", new BarcodeResult("https://example.org/tamil")));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("https://example.org/tamil", ((TextView) qr.findViewById(R.id.qr_txt)).getText().toString());
        assertEquals(View.VISIBLE, qr.findViewById(R.id.open).getVisibility());
        qr.findViewById(R.id.open).performClick();
        assertEquals("https://example.org/tamil", shadowOf(hub).getNextStartedActivity().getDataString());
        qr.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) hub.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/tamil", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        qr.findViewById(R.id.share).performClick();
        // Sharing goes through a chooser, so the text is read from the wrapped intent.
        Intent share = shadowOf(hub).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/tamil", share.getStringExtra(Intent.EXTRA_TEXT));
        qr.findViewById(R.id.close).performClick();
        assertFalse(qr.isShowing());

        // plain text has nothing to open
        hub.onActivityResult(9001, 0, new Intent().putExtra("Barcode", new BarcodeResult("4 kg rice")));
        // Text that is not a link sets the open button to INVISIBLE, which keeps its space, not to
        // GONE.
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.open).getVisibility());
    }

    @Test
    public void feedbackIsCheckedAndStoredByTheServer() throws Exception {
        FeedbackServer server = FeedbackServer.start(0);
        System.setProperty("content.server", server.baseUrl());
        try {
            App_search_Activity hub = Hub.open();
            Hub.online(true);
            Hub.tap(hub, "கருத்து பதிவு செய்ய");
            Dialog feedback = ShadowDialog.getLatestDialog();
            EditText email = feedback.findViewById(R.id.editemailid);
            EditText text = feedback.findViewById(R.id.editText1);
            View send = feedback.findViewById(R.id.btnSend);

            // Empty feedback is rejected first, and the e-mail is checked only once text is
            // present; neither case sends anything, as the empty received list shows.
            send.performClick();
            assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
            text.setText("Add more words?");
            email.setText("reader@");
            send.performClick();
            assertEquals("Please enter a valid e-mail id", ShadowToast.getTextOfLatestToast());
            assertTrue(server.received().isEmpty());

            email.setText("reader@example.org");
            send.performClick();
            // The send finishes asynchronously, so the test waits for the dialog to close before
            // reading the toast and the server.
            Hub.await(() -> !feedback.isShowing());
            assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
            JsonObject sent = server.received().get(0);
            assertEquals("BPCDIC", sent.get("type").getAsString());
            // The feedback arrives form-encoded, so "Add more words?" becomes "Add+more+words%3F",
            // while the e-mail arrives unencoded, with its @ intact.
            assertEquals("Add+more+words%3F", sent.get("feedback").getAsString());
            assertEquals("reader@example.org", sent.get("email").getAsString());
            assertEquals(hub.getDeviceInfo(), sent.get("model").getAsString());

            // the server does not answer: the dialog stays for another try
            server.stop();
            Hub.tap(hub, "கருத்து பதிவு செய்ய");
            Dialog again = ShadowDialog.getLatestDialog();
            ((EditText) again.findViewById(R.id.editText1)).setText("Hello");
            ((EditText) again.findViewById(R.id.editemailid)).setText("reader@example.org");
            again.findViewById(R.id.btnSend).performClick();
            // A failed send is reported only by a toast, so the test waits for that text and then
            // checks the dialog is still open for another try.
            Hub.await(() -> "Feedback not sent, try again".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(again.isShowing());
        } finally {
            // Cleared in finally, so the override cannot reach later tests even when an assertion
            // fails.
            System.clearProperty("content.server");
            server.stop();
        }
    }

    /** The alarm set for the receiver, or null. */
    private static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        // Goes through every scheduled alarm and matches the receiver class named in the intent
        // saved in its PendingIntent; the first match is returned.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName()))
                return alarm;
        }
        return null;
    }

    /**
     * Turns the alarm's trigger time into a Calendar in the default time zone, so its hour and
     * minute can be compared.
     */
    private static Calendar at(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(alarm.triggerAtTime);
        return time;
    }

    /**
     * Sets and confirms the most recent time picker, then idles the main looper so whatever the
     * confirm posted has run before labels, preferences and alarms are checked.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsStoreTheChoicesAndSetTheAlarmsAtTheChosenTimes() throws Exception {
        App_search_Activity hub = Hub.open();
        Hub.tap(hub, "அமைப்புகள்");
        Dialog settings = ShadowDialog.getLatestDialog();
        CheckBox words = settings.findViewById(R.id.chkwordday);
        CheckBox information = settings.findViewById(R.id.dailyinformation);
        CheckBox notify = settings.findViewById(R.id.chkshownotify);
        // On a fresh start all three options are checked, the weekday box is disabled and the time
        // reads 12:00 AM.
        assertTrue(words.isChecked() && information.isChecked() && notify.isChecked());
        assertFalse(settings.findViewById(R.id.chkweekday).isEnabled());
        assertEquals("12:00 AM", ((TextView) settings.findViewById(R.id.time_wod_day)).getText().toString());

        settings.findViewById(R.id.word_of_day_lay).performClick();
        pickTime(18, 5);
        // 18:05 is shown on a 12-hour clock with a leading zero, "06:05 PM", while the hour is
        // stored in 24-hour form as 18 under wd_hr.
        assertEquals("06:05 PM", ((TextView) settings.findViewById(R.id.time_wod_day)).getText().toString());
        PrefsHelper prefs = new PrefsHelper();
        assertEquals(18, prefs.getInt2(hub, "wd_hr"));
        Calendar word = at(alarmFor(wordday_new.class));
        assertEquals(18, word.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, word.get(Calendar.MINUTE));

        settings.findViewById(R.id.dailyinformation_lay).performClick();
        pickTime(7, 30);
        assertEquals("07:30 AM", ((TextView) settings.findViewById(R.id.time_daily)).getText().toString());
        Calendar info = at(alarmFor(worddayinformation.class));
        assertEquals(7, info.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, info.get(Calendar.MINUTE));
        // the word's alarm keeps its own time
        assertEquals(18, at(alarmFor(wordday_new.class)).get(Calendar.HOUR_OF_DAY));

        words.setChecked(false);
        information.setChecked(false);
        notify.setChecked(false);
        // Unchecking the boxes raises a confirming alert; the choices are saved only after its
        // positive button, an idle and then OK.
        AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        stop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.btnok).performClick();
        // Both unchecked daily options are stored as 2, and isshown becomes 0 once notifications
        // are off.
        assertEquals(2, prefs.getInt2(hub, "daily_wd"));
        assertEquals(2, prefs.getInt2(hub, "daily_info"));
        assertEquals(0, hub.getSharedPreferences("validate", Context.MODE_PRIVATE).getInt("isshown", 1));

        // opened again, the dialog shows what was stored
        Hub.tap(hub, "அமைப்புகள்");
        settings = ShadowDialog.getLatestDialog();
        assertFalse(((CheckBox) settings.findViewById(R.id.chkwordday)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.dailyinformation)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.chkshownotify)).isChecked());
        assertEquals("07:30 AM", ((TextView) settings.findViewById(R.id.time_daily)).getText().toString());
    }

    /**
     * Opens the Dictionary database fresh each time so the count reflects what a restore wrote to
     * the file, and closes it in finally even if the query throws.
     */
    private static int favourites(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase("Dictionary", Context.MODE_PRIVATE, null);
        try (Cursor rows = db.rawQuery("select * from Favour_new", null)) {
            return rows.getCount();
        } finally {
            db.close();
        }
    }

    @Test
    public void theDictionaryDatabaseIsBackedUpAndRestored() throws Exception {
        App_search_Activity hub = Hub.open();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // With storage granted, request code 112 leads to a restore; since no backup exists yet,
        // the hub reports that none was found.
        hub.onRequestPermissionsResult(112, storage, granted);
        assertEquals("No Backup Found", ShadowToast.getTextOfLatestToast());

        SQLiteDatabase db = hub.openOrCreateDatabase("Dictionary", Context.MODE_PRIVATE, null);
        // The table is created if missing, so the backup has a row to carry.
        db.execSQL("CREATE TABLE IF NOT EXISTS Favour_new (wordid INTEGER)");
        db.execSQL("INSERT INTO Favour_new VALUES (7)");
        db.close();
        // Request code 111 leads to a backup, which finishes asynchronously, hence the wait for
        // its toast.
        hub.onRequestPermissionsResult(111, storage, granted);
        Hub.await(() -> "Backup done successfully!".equals(ShadowToast.getTextOfLatestToast()));
        File backup = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppUtils.folderPath, "Dictionary.db");
        assertTrue(backup.exists());

        db = hub.openOrCreateDatabase("Dictionary", Context.MODE_PRIVATE, null);
        db.execSQL("DELETE FROM Favour_new");
        db.close();
        // The row is deleted first, so the count of 1 after the restore can only come from the
        // backup file.
        assertEquals(0, favourites(hub));
        hub.onRequestPermissionsResult(112, storage, granted);
        Hub.await(() -> "Restore done successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, favourites(hub));

        // refused: nothing is copied, and a refusal for good is remembered
        hub.onRequestPermissionsResult(111, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("yes", new app.prefs.PreferenceHelper().getString(hub, "permission"));
    }
}
