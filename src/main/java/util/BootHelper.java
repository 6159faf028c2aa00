package util;

import android.content.Context;
import android.content.Intent;

import com.ixvemex.letter_templates.Offline_notification.DaliyNotificationReceiver;

/** Puts the letters' reminder alarm back after a restart, as the reminder receiver does on boot. */
public class BootHelper {
    private static Context appContext;

    public static void restoreAlarms(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void rescheduleAll() {
        if (appContext != null) {
            new DaliyNotificationReceiver().onReceive(appContext, new Intent(Intent.ACTION_BOOT_COMPLETED));
        }
    }
}
