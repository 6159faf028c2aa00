/*
 * Checks the daily reminder receiver and the web letters screen. The receiver is called directly:
 * it posts a notification that opens the front page, shows nothing and clears the alarm when the
 * "pur_ads" preference is "yes", and reschedules the reminder on boot. Each test reads the
 * shadowed notification and alarm services. The last two tests build WebViewActivity and check the
 * page it loads and its Back handling.
 */
package com.ixvemex.letter_templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixvemex.letter_templates.Offline_notification.DaliyNotificationReceiver;
import com.ixvemex.letter_templates.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reminder receiver: a notification unless ads were bought, and the alarm set again on boot. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static Intent reminder() {
        // Id 1 is the id the notification is later looked up by; the time extra is the reminder's
        // hour and minute.
        return new Intent(Letters.app(), DaliyNotificationReceiver.class).putExtra("id", 1).putExtra("time", "08:30");
    }

    @Test
    public void reminderNotifiesAndOpensTheFrontPage() {
        new DaliyNotificationReceiver().onReceive(Letters.app(), reminder());
        NotificationManager manager = (NotificationManager) Letters.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(1);
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent, which is
        // what a tap would start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(frontpage.class.getName(), tap.getComponent().getClassName());
        assertEquals("yes", tap.getStringExtra("notificationClicked"));
    }

    @Test
    public void boughtAdsCancelTheReminder() {
        Letters.prefs("pur_ads", "yes");
        // An alarm is scheduled first, so the test can show that onReceive cancels it.
        new DaliyNotificationReceiver().scheduleAlarm(Letters.app(), 1);
        AlarmManager alarms = (AlarmManager) Letters.app().getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        new DaliyNotificationReceiver().onReceive(Letters.app(), reminder());
        assertEquals(0, shadowOf((NotificationManager) Letters.app().getSystemService(Context.NOTIFICATION_SERVICE)).size());
        // No notification was posted and the scheduled alarm is gone.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void bootSetsAPassedReminderAgain() {
        // A past stored day, so boot must set a new reminder.
        Letters.prefs("alarm_date", "01/01/2020");
        new DaliyNotificationReceiver().onReceive(Letters.app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) Letters.app().getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // A length of 10 matches a new dd/MM/yyyy value, e.g. 2+1+2+1+4 characters.
        assertEquals(10, Letters.pref("alarm_date").length());
    }

    @Test
    public void webScreenShowsTheLettersPage() {
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // The WebView is the first child of the fragment container.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) screen.findViewById(com.ixvemex.R.id.fragment_container)).getChildAt(0);
        // The page comes from the app's assets, not from the network.
        assertEquals("file:///android_asset/letters_web.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backOnTheWebScreenClosesIt() {
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // The page is the screen's first fragment, so Back has nothing to pop and closes the screen.
        assertEquals(0, screen.getFragmentManager().getBackStackEntryCount());
        screen.onBackPressed();
        // Back with an empty back stack finishes the activity.
        assertTrue(screen.isFinishing());
    }
}
