/*
 * Runs the torch's IntentService directly under Robolectric. A TURN_ON action posts a notification
 * with id 10102, whose tap sends TURN_OFF back to the same service. Handling TURN_OFF removes the
 * notification again.
 */
package com.ixvemex.smarttools.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The torch's "Flashlight is on" notification: posted when it goes on, its tap turns it off, taken away when off. */
@RunWith(RobolectricTestRunner.class)
public class FlashlightNotificationTest {

    @Test
    public void theTorchPostsItsNotificationWhoseTapTurnsItOff() {
        Context app = RuntimeEnvironment.getApplication();
        // A camera with id "0" is added so the service has a camera to switch on.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Calling create() and then handleIntent() runs the intent synchronously, on the test
        // thread.
        Robolectric.buildIntentService(FlashlightIntentService.class, new Intent("flashlight_app.TURN_ON")).create().handleIntent();
        Notification shown = shadowOf(notifications).getNotification(10102);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap target is a service PendingIntent, so tapping the notification opens no screen.
        assertTrue(shadowOf(shown.contentIntent).isServiceIntent());
        assertEquals(FlashlightIntentService.class.getName(), tap.getComponent().getClassName());
        assertEquals("flashlight_app.TURN_OFF", tap.getAction());

        // Feeding the saved tap Intent back into the service does what a tap on the notification
        // would do.
        Robolectric.buildIntentService(FlashlightIntentService.class, tap).create().handleIntent();
        assertNull(shadowOf(notifications).getNotification(10102));
    }
}
