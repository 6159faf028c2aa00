/*
 * Covers the online word-of-the-day screen and the broadcast receivers that post the daily word
 * notification and keep its alarms scheduled. The screen is filled from a local content server
 * whose address goes through the content.server property. Words are posted before the screen is
 * built, and await idles the main looper until the background fetch shows them. The alarm tests
 * call each receiver's onReceive directly, after Hub.agree(), and inspect the alarms and
 * notifications Robolectric records.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;

import contentsite.ContentServer;

/** The online word of the day (from the content server's stand-in) and the daily word alarms. */
@RunWith(RobolectricTestRunner.class)
public class WordOfDayTest {

    /**
     * Started before and stopped after each test, together with the property that points at it.
     */
    private ContentServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("content.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("content.server");
        server.stop();
    }

    /**
     * Posts one day's word as JSON built by string concatenation, so the arguments must not
     * contain quotes or backslashes. The fields not passed are fixed; for example, the English
     * synonym is always Bravery.
     */
    private void word(String date, String eng, String tamil, String engDef) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/dictionary/adddaily.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"page\":\"getdailyword\",\"date\":\"" + date + "\",\"engword\":\"" + eng + "\",\"tamword\":\"" + tamil + "\",\"engdef\":\"" + engDef
                    + "\",\"tamildef\":\"-\",\"engsyn\":\"Bravery\",\"tamilsyn\":\"-\",\"engant\":\"Fear\",\"tamilant\":\"-\",\"engsentence\":\"-\",\"tamilsen\":\"-\",\"enggra\":\"Noun\",\"tamilgra\":\"-\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading the status sends the request, so the word is stored before the screen asks for
        // it.
        assertEquals(200, c.getResponseCode());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to 200 rounds of 25 ms, about 5 s, idling the main looper each round so
        // callbacks from the fetch thread run. It then fails with a message if the condition still
        // does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the word did not arrive", done.getAsBoolean());
    }

    private static String text(Online_Word_of_the_day screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysWordAnotherDaysWordAndSharingIt() throws Exception {
        // Today's date in the same day/month/year pattern the screen's title shows, so the first
        // word posted is the one shown on opening.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        word(today, "Courage", "Jzpr;ry;", "The ability to face danger");
        word("05/03/2024", "Patience", "nghWik", "The ability to wait calmly");
        Intent intent = new Intent(app, Online_Word_of_the_day.class).putExtra("type", "wod");
        Online_Word_of_the_day screen = Robolectric.buildActivity(Online_Word_of_the_day.class, intent).setup().get();
        await(() -> text(screen, R.id.eng_word).equals("Courage"));
        assertEquals("The ability to face danger", text(screen, R.id.eng_defi));
        assertEquals("Bravery", text(screen, R.id.eng_syno));
        assertEquals("Online Word of The Day \n" + today, text(screen, R.id.tit));

        // Registering one plain-text share target gives the app's share list a row to click.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), share());
        screen.findViewById(R.id.txt_share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog apps = ShadowDialog.getLatestDialog();
        shadowOf((ListView) apps.findViewById(R.id.share_list)).performItemClick(0);
        String shared = shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must hold a Word:- label, then the English word, then a Tamil-script
        // line.
        assertTrue(shared, shared.contains("Word:-\nCourage\nதுணிச்சல்"));

        screen.findViewById(R.id.date_selection).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 here matches the month written as 03 in the
        // date posted earlier. Confirming fetches that day's word and retitles the screen.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(screen, R.id.eng_word).equals("Patience"));
        assertEquals("Online Word of The Day \n05/03/2024", text(screen, R.id.tit));
    }

    /**
     * A minimal resolve entry for the share intent, with the package name set on both the activity
     * and its application info.
     */
    private static ResolveInfo share() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.messages";
        info.activityInfo.name = "com.example.messages.Send";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.example.messages";
        return info;
    }

    @Test
    public void theDailyWordAlarmShowsADictionaryWordAndIsSetAgain() {
        Hub.agree();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        NotificationManager notices = app.getSystemService(NotificationManager.class);

        // A boot broadcast only reschedules: the next alarm repeats every 86400000 ms, which is
        // one day, and no notification is posted yet.
        new WordOfDayReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(86400000, alarms.getNextScheduledAlarm().interval);
        assertEquals(0, shadowOf(notices).size());

        // An intent aimed at the receiver itself stands for the alarm firing. It must post
        // notification 5 and schedule the next alarm for hour 7.
        new WordOfDayReceiver().onReceive(app, new Intent(app, WordOfDayReceiver.class));
        Notification notice = shadowOf(notices).getNotification(5);
        String text = shadowOf(notice).getContentText().toString();
        // The text must be a lowercase word, a dash and one more token, and the word must not
        // start with thesaurus.
        assertTrue(text, text.matches("[a-z]+ - \\S+") && !text.startsWith("thesaurus"));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void theChosenTimeAlarmsStaySetAfterTheyFire() {
        PrefsHelper prefs = new PrefsHelper();
        // wd_hr and sn_hr set the two alarm hours, 9 and 18, which the rescheduled alarms must
        // keep; daily_wd is set to 2.
        prefs.putInt2(app, "wd_hr", 9);
        prefs.putInt2(app, "sn_hr", 18);
        prefs.putInt2(app, "daily_wd", 2);
        Hub.agree();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));

        // One receiver is fired as its own alarm and the other as after boot. Together they must
        // leave exactly two alarms, at hours 9 and 18 in that order, and post no notification 5.
        new wordday_new().onReceive(app, new Intent(app, wordday_new.class));
        new worddayinformation().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(2, alarms.getScheduledAlarms().size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.getScheduledAlarms().get(0).triggerAtTime);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        at.setTimeInMillis(alarms.getScheduledAlarms().get(1).triggerAtTime);
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5));
    }
}
