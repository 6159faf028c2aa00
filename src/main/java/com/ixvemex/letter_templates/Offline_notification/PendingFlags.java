package com.ixvemex.letter_templates.Offline_notification;

import android.app.PendingIntent;
import android.os.Build;

/** Flags for the reminder's PendingIntent: immutable where the platform asks for it (API 23 and on). */
public class PendingFlags {
    public static int getFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
