/*
 * Construction fetches the notification manager and, on Android 8 and later, registers the channel
 * that every reminder is posted to. showNotification then builds one reminder and posts it under
 * the caller's id. Creating a channel that already exists under the same id does not add a second
 * one, so each construction may repeat the step.
 */
package com.ixvemex.letter_templates.Offline_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvemex.R;
import com.ixvemex.letter_templates.frontpage;


/**
 * Posts the letters' reminder: a tap opens the front page, marked as opened from a notification
 * (the extras frontpage reads: notificationClicked "yes", notis 1).
 */
class NotificationHelper {
    private static final String CHANNEL = "letters";
    private final NotificationManager manager;

    NotificationHelper(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Letter reminders", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    void showNotification(Context context, int id, String text, String time) {
        Intent open = new Intent(context, frontpage.class);
        // NEW_TASK allows the start from a non-activity context; CLEAR_TOP brings an existing
        // frontpage forward over whatever sits above it.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.putExtra("notificationClicked", "yes");
        open.putExtra("notis", 1);
        // The channel-aware builder is used only where channels exist.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.letters_noti)
                .setContentTitle(context.getString(R.string.letters_reminder_title))
                .setContentText(text != null ? text : time)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingFlags.getFlags()));
        // Posting with an id that is already shown replaces that notification.
        manager.notify(id, builder.build());
    }
}
