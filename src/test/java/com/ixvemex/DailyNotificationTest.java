/*
 * Checks the daily information alarm, its notification and the push registration calls against a
 * ContentServer. The server is started for each test and its address is passed through
 * content.server. The first test stores an hour and minute, fires the receiver with a boot intent,
 * then shows the notification for a stored design order and inspects its layouts and tap intent.
 * The second test fixes the Android ID. An update sent before registration leaves isvalid at 0,
 * while a registration stores the device's row on the server and sets it to 1.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;
import app.util.PrefsHelper;
import contentsite.ContentServer;

/** The daily information alarm and notification, and the push registration posted to the server. */
@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final PrefsHelper prefs = new PrefsHelper();
    private ContentServer server;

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

    @Test
    public void theAlarmReadsTheStoredTimeAndTheNotificationShowsTheDaysDesign() {
        prefs.putInt2(app, "sn_hr", 7);
        prefs.putInt2(app, "sn_min", 30);
        Dailyinformation_notification alarm = new Dailyinformation_notification();
        // The receiver is called directly with a boot action, and the stored 7 and 30 come back as
        // the strings it keeps in hourValue and minuteValue.
        alarm.onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
        assertEquals("7", alarm.hourValue);
        assertEquals("30", alarm.minuteValue);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later a notification needs a channel, so the receiver's run must have
        // created "default".
        assertNotNull(manager.getNotificationChannel("default"));

        // Design order 2 selects the daily_normal_diff_t3 and daily_expand_diff_t3 layouts checked
        // below.
        prefs.putInt2(app, "notification_order", 2);
        new NotificationHelper(app).showDailyInfo(app);
        // 4 is the notification id the daily information is posted under.
        Notification shown = shadowOf(manager).getNotification(4);
        assertEquals(R.layout.daily_normal_diff_t3, shown.contentView.getLayoutId());
        assertEquals(R.layout.daily_expand_diff_t3, shown.bigContentView.getLayoutId());
        // getSavedIntent unwraps the PendingIntent so its target activity and "type" extra can be
        // checked.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(IxveMexActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("daily_info", tap.getStringExtra("type"));
    }

    @Test
    public void aRegistrationIsStoredAndItsUpdateAnswersValid() {
        // A fixed Android ID, so the device key sent to the server is known in advance.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a01d3e4b6a7");
        String device = AppUtils.getAndroidId(app);
        RegistrationPoster.postUpdate(app, device, 1, "token-0");
        // An update for a device the server has no registration for leaves isvalid at 0.
        assertEquals(0, prefs.getInt2(app, "isvalid"));

        RegistrationPoster.postRegistration("token-1", device, "2.0", 20, app);
        assertEquals(1, prefs.getInt2(app, "isvalid"));
        assertEquals("token-1", server.registration(device).get("regId").getAsString());
        assertEquals("normal", server.registration(device).get("sw").getAsString());
        // After registration, the same update is accepted, keeps isvalid at 1 and stores the app's
        // version code.
        RegistrationPoster.postUpdate(app, device, 1, "token-1");
        assertEquals(1, prefs.getInt2(app, "isvalid"));
        assertEquals(AppUtils.getVersionCode(app), server.registration(device).get("vcode").getAsInt());
    }
}
