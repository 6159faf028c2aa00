/*
 * Builds and posts the app's status-bar notifications through the system NotificationManager. Each
 * public show method compares its style argument with "bt" to choose a text-only or image layout.
 * It then fills a NotificationCompat or platform builder, attaches a tap action from one of the
 * PendingIntent factories, and posts under a caller-chosen id, so a later post with the same id
 * replaces the earlier one. Image layouts fetch a remote picture through loadBitmap and fall back
 * to the bundled logo. The constructor registers the "default" channel that every builder here
 * names.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.ixvemex.R;
import com.ixvemex.smarttools.flash.FlashlightIntentService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class NotificationHelper extends ContextWrapper {

    /**
     * Filled on first use by getNotificationManager; on API 26+ the constructor already reaches it
     * through that getter.
     */
    private NotificationManager notificationManager;
    Context context;
    NotificationChannel channel = null;

    public NotificationHelper(Context base) {
        super(base);
        context = base;
        // Channels exist only from API 26; on older releases the channel id passed to
        // NotificationCompat builders is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(
                    "default",
                    "Primary Channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // Every builder in this class posts to the "default" id, so on API 26+ this
            // registration must come before any notify. There, the channel's importance and sound
            // govern behaviour rather than the per-notification priority and sound set below.
            getNotificationManager().createNotificationChannel(channel);
        }

    }


    /**
     * Treats logo as a URL only when it is longer than five characters, reads its content as a
     * stream and decodes it. A null decode result or any IOException, including
     * MalformedURLException, yields the logo drawable instead. For example "" gives the logo at
     * once, and "abcdef" passes the length check but fails URL parsing, so it also gives the logo.
     */
    private Bitmap loadBitmap(String logo) {
        // Decoded up front so it can stand in when the stream decodes to null.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), getLogoRes());
        Bitmap image;
        if (logo.length() > 5) {
            try {
                URL url = new URL(logo);
                InputStream in = (InputStream) url.getContent();
                // The inner try/finally closes the stream whether or not decoding throws, before
                // the null check below.
                try {
                    image = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                if (image == null) {
                    image = logoBitmap;
                }

            } catch (IOException e) {
                e.printStackTrace();
                image = BitmapFactory.decodeResource(getResources(), getLogoRes());
            }

        } else {
            image = BitmapFactory.decodeResource(getResources(), getLogoRes());
        }
        return image;
    }

    /**
     * Lazily fetches and caches the system service, so repeated posts reuse one instance.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private Bitmap getLogoBitmap() {
        return BitmapFactory.decodeResource(getResources(), getLogoRes());
    }

    /**
     * Posts a compat notification with detail as both title and group key. With style "bt" it uses
     * big text whose body is empty, and a tap opens otherActivity. Any other style shows imgLink
     * as a big picture, and a tap opens extra as a URL. style must not be null, since equals is
     * called on it. extra lands in the intent's "title" extra and title in its "message" extra.
     */
    public void showNotification(int notificationId, String detail, String title, String imgLink, String style, String extra, Class otherActivity) {
        final Notification notification;

        final Uri alarmSound;
        alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Only the exact, case-sensitive "bt" selects the text layout; "BT" or "" take the picture
        // branch.
        if (style.equals("bt")) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
                    .setSound(alarmSound).setSmallIcon(getSmallIconRes()) // Required
                    .setColor(Color.parseColor("#F2B12F"))
                    .setLargeIcon(getLogoBitmap())
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(getActivityPendingIntent(extra, title, notificationId, otherActivity))
                    .setContentTitle(detail)
                    .setContentText("")
                    .setGroup(detail)
                    .setStyle(bigTextStyle(detail, "English to Tamil Dictionary", ""));

            notification = builder.build();
            postNotification(notificationId, notification);
        } else {
            // In this branch extra must be a parseable URI string, because the tap opens it with
            // ACTION_VIEW rather than an activity of this app.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
                    .setSound(alarmSound).setSmallIcon(getSmallIconRes()) // Required
                    .setColor(Color.parseColor("#F2B12F"))
                    .setLargeIcon(getLogoBitmap())
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(getUrlPendingIntent(extra))
                    .setContentTitle(detail)
                    .setContentText("")
                    .setGroup(detail)
                    .setStyle(bigPictureStyle(detail, "English to Tamil Dictionary", imgLink));

            notification = builder.build();
            postNotification(notificationId, notification);
        }
    }

    /**
     * Same two layouts as showNotification, but both branches open className on tap. "bt" shows a
     * fixed title with extra as the expanded big text. The picture branch uses extra as the
     * collapsed title and a fixed expanded title over the image from imgLink. detail serves only
     * as the group key.
     */
    public void showPromoNotification(int notificationId, String detail, String title, String imgLink, String style, String extra, Class className) {
        Notification notification;

        final Uri alarmSound;
        alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (style.equals("bt")) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
                    .setSound(alarmSound).setSmallIcon(getSmallIconRes())
                    .setColor(Color.parseColor("#F2B12F"))
                    .setLargeIcon(getLogoBitmap())
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(getActivityPendingIntent(extra, title, notificationId, className))
                    .setContentTitle("English to Tamil Dictionary")
                    .setContentText("")
                    .setGroup(detail)
                    .setStyle(bigTextStyle("English to Tamil Dictionary", "English to Tamil Dictionary", extra));

            notification = builder.build();
            postNotification(notificationId, notification);
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
                    .setSound(alarmSound).setSmallIcon(getSmallIconRes())
                    .setColor(Color.parseColor("#F2B12F"))
                    .setLargeIcon(getLogoBitmap())
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(getActivityPendingIntent(extra, title, notificationId, className))
                    .setContentTitle(extra)
                    .setContentText("")
                    .setGroup(detail)
                    .setStyle(bigPictureStyle("English to Tamil Dictionary", extra, imgLink));

            notification = builder.build();
            postNotification(notificationId, notification);
        }
    }

    /**
     * Draws the notification from custom RemoteViews: the collapsed view shows the logo and extra,
     * and unless style is "bt" an expanded view adds the picture from imgLink. API 26+ uses the
     * platform Notification.Builder and older releases NotificationCompat. Both paths then write
     * auto-cancel and the tap intent straight onto the built Notification's public fields and post
     * under notificationId.
     */
    public void showStyledNotification(int notificationId, String detail, String title, String imgLink, String style, String extra, Class className) {

        Notification builder;

        final Uri alarmSound;
        alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
            contentView.setImageViewResource(R.id.image, getLogoRes());
            contentView.setTextViewText(R.id.title, extra);

            Notification.Builder builder1;

            if (style.equals("bt")) {
                builder1 = new Notification.Builder(context, "default")
                        .setSmallIcon(getSmallIconRes())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setGroup(extra)
                        .setCustomContentView(contentView);
            } else {
                // Fills the same image and title ids as the collapsed view, so both sizes show the
                // same logo and text, plus the picture in imgg.
                RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                expandedView.setImageViewResource(R.id.image, getLogoRes());
                expandedView.setTextViewText(R.id.title, extra);
                expandedView.setImageViewBitmap(R.id.imgg, loadBitmap(imgLink));


                builder1 = new Notification.Builder(context, "default")
                        .setSmallIcon(getSmallIconRes())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setCustomContentView(contentView)
                        .setGroup(extra)
                        .setCustomBigContentView(expandedView);
            }
            builder = builder1.build();
            // OR-ing keeps the flags build() already set while adding auto-cancel, so a tap
            // dismisses the notification.
            builder.flags |= Notification.FLAG_AUTO_CANCEL;

            // Assigned after build because the builder above has no content intent.
            builder.contentIntent = getActivityPendingIntent(extra, title, notificationId, className);

            getNotificationManager().notify(notificationId, builder);
        } else {
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
            contentView.setImageViewResource(R.id.image, getLogoRes());
            contentView.setTextViewText(R.id.title, extra);
            NotificationCompat.Builder builder2;
            if (style.equals("bt")) {
                builder2 = new NotificationCompat.Builder(context, "default")
                        .setSmallIcon(getSmallIconRes())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setContent(contentView)
                        .setGroup(extra);
            } else {
                RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                expandedView.setImageViewResource(R.id.image, getLogoRes());
                expandedView.setTextViewText(R.id.title, extra);
                expandedView.setImageViewBitmap(R.id.imgg, loadBitmap(imgLink));

                builder2 = new NotificationCompat.Builder(context, "default")
                        .setSmallIcon(getSmallIconRes())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setContent(contentView)
                        .setCustomBigContentView(expandedView)
                        .setGroup(extra);
            }

            builder = builder2.build();

            builder.flags |= Notification.FLAG_AUTO_CANCEL;
            // The sound field is set only on this pre-O path; from API 26 the channel supplies the
            // sound.
            builder.sound = alarmSound;
            builder.contentIntent = getActivityPendingIntent(extra, title, notificationId, className);

            getNotificationManager().notify(notificationId, builder);

        }
    }

    /**
     * Shows a fixed custom view whose tap starts FlashlightIntentService with the turn-off action.
     * The constant 10102 is both the notification id and the PendingIntent request code, so each
     * call replaces the previous flashlight notification instead of stacking another. Exceptions
     * are printed and swallowed, leaving the caller no signal of failure.
     */
    public void showFlashlightNotification() {
        try {
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_shown_st1);

            Notification builder = new NotificationCompat.Builder(context, "default")
                    .setSmallIcon(getSmallIconRes())
                    .setColor(Color.parseColor("#6460AA"))
                    .setGroup("Flashlight is on")
                    .setCustomContentView(contentView)
                    .build();

            builder.flags |= Notification.FLAG_AUTO_CANCEL;

            builder.contentIntent = getFlashlightOffPendingIntent();
            getNotificationManager().notify(10102, builder);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Custom-view notification like showStyledNotification, with title as the visible text, a
     * different accent colour, and a tap that opens className with forWhom as "type" and detail as
     * "message". It is posted under pid, which also becomes the "idd" extra, so a later post with
     * the same pid replaces this one. Exceptions, including one from a null style, are printed and
     * swallowed.
     */
    public void showAdNotification(String forWhom, int pid, String group, String detail, String imgLink, String style, String title, int notificationId, Class className) {

        Notification builder;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
                contentView.setImageViewResource(R.id.image, getLogoRes());
                contentView.setTextViewText(R.id.title, title);

                Notification.Builder builder1;

                if (style.equals("bt")) {
                    // Concatenating with "" turns a null group into the string "null", so every
                    // null-group notification shares that group key.
                    builder1 = new Notification.Builder(context, "default")
                            .setSmallIcon(getSmallIconRes())
                            .setColor(Color.parseColor("#6460AA"))
                            .setGroup("" + group)
                            .setCustomContentView(contentView);
                } else {
                    RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                    expandedView.setImageViewResource(R.id.image, getLogoRes());
                    expandedView.setTextViewText(R.id.title, title);
                    expandedView.setImageViewBitmap(R.id.imgg, loadBitmap(imgLink));

                    builder1 = new Notification.Builder(context, "default")
                            .setSmallIcon(getSmallIconRes())
                            .setGroup("" + group)
                            .setColor(Color.parseColor("#6460AA"))
                            .setCustomContentView(contentView)
                            .setCustomBigContentView(expandedView);
                }

                builder = builder1.build();
                builder.flags |= Notification.FLAG_AUTO_CANCEL;

                builder.contentIntent = getDetailPendingIntent(forWhom, title, detail, pid, className);

                getNotificationManager().notify(pid, builder);

            } else {

                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
                contentView.setImageViewResource(R.id.image, getLogoRes());
                contentView.setTextViewText(R.id.title, title);

                NotificationCompat.Builder builder2;
                if (style.equals("bt")) {
                    builder2 = new NotificationCompat.Builder(context, "default")
                            .setSmallIcon(getSmallIconRes())
                            .setColor(Color.parseColor("#6460AA"))
                            .setGroup(""+group)
                            .setContent(contentView);
                } else {
                    RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                    expandedView.setImageViewResource(R.id.image, getLogoRes());
                    expandedView.setTextViewText(R.id.title, title);
                    expandedView.setImageViewBitmap(R.id.imgg, loadBitmap(imgLink));

                    builder2 = new NotificationCompat.Builder(context, "default")
                            .setSmallIcon(getSmallIconRes())
                            .setColor(Color.parseColor("#6460AA"))
                            .setGroup(""+group)
                            .setContent(contentView)
                            .setCustomBigContentView(expandedView);
                }

                builder = builder2.build();

                builder.flags |= Notification.FLAG_AUTO_CANCEL;
                builder.contentIntent = getDetailPendingIntent(forWhom, title, detail, pid, className);
                getNotificationManager().notify(pid, builder);

            }
        }catch (Exception x){
            x.printStackTrace();
        }
    }


    /**
     * Wraps the bitmap from loadBitmap(url) with title as the expanded heading; a short or
     * unreadable url shows the logo.
     */
    public NotificationCompat.BigPictureStyle bigPictureStyle(String title, String extra, String url) {
        return new NotificationCompat.BigPictureStyle().setBigContentTitle(title).bigPicture(loadBitmap(url));
    }

    /**
     * title becomes the heading, extra the summary line and detail the body; an empty detail
     * leaves the body blank.
     */
    public NotificationCompat.BigTextStyle bigTextStyle(String title, String extra, String detail) {
        return new NotificationCompat.BigTextStyle().setBigContentTitle(title).setSummaryText(extra).bigText(detail);
    }


    /**
     * Posting again with the same pid replaces the visible notification rather than adding a
     * second one.
     */
    public void postNotification(int pid, Notification notification) {

        getNotificationManager().notify(pid, notification);
    }

    /**
     * Opens className on top of its manifest-declared parent activities, so Back walks that chain.
     * The request code is the current time cut to an int. PendingIntents with equal intents and
     * request codes are merged, and FLAG_UPDATE_CURRENT would overwrite the older extras. With a
     * fresh code, two alerts for the same activity carrying messages A and B each keep their own
     * message.
     */
    public PendingIntent getActivityPendingIntent(String title, String message, int pid, Class className) {
        Intent intent = createActivityIntent(context, pid, title, message, className);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(className);
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * ACTION_VIEW lets the system pick the app that handles the URI; no parent stack is added.
     */
    public PendingIntent getUrlPendingIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Same stacking and time-based request code as getActivityPendingIntent, but built by
     * createTypeIntent.
     */
    public PendingIntent getDetailPendingIntent(String forWhom, String group, String detail, int pid, Class className) {
        Intent i = createTypeIntent(context, pid, forWhom, detail, className);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(className);
        stackBuilder.addNextIntent(i);
        return stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getFlashlightOffPendingIntent() {


        Intent the_intent = new Intent(context, FlashlightIntentService.class);

        // The action is set only on API 21 and above; older releases get the component with no
        // action.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            the_intent.setAction("flashlight_app.TURN_OFF");
        }

        return PendingIntent.getService(context, 10102, the_intent, 0);
    }


    /**
     * setFlags first replaces any flags with CLEAR_TOP, then addFlags ORs in NEW_TASK, which a
     * start from outside an activity needs. If the target already runs in the task, the activities
     * above it are cleared. Fixed extras Noti_add=1 and screen="home" travel with every such
     * intent.
     */
    public Intent createActivityIntent(Context context, int notificationId, String title, String message, Class intentClass) {

        Intent intent;
        intent = new Intent(context, intentClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message", message);
        intent.putExtra("title", title);
        intent.putExtra("idd", notificationId);
        intent.putExtra("Noti_add", 1);
        intent.putExtra("screen", "home");
        return intent;
    }

    /**
     * Twin of createActivityIntent that stores type under "type" in place of a title, with the
     * same flags and other extras.
     */
    public Intent createTypeIntent(Context context, int notificationId, String type, String message, Class intentClass) {

        Intent intent;
        intent = new Intent(context, intentClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message", message);
        intent.putExtra("type", type);
        intent.putExtra("idd", notificationId);
        intent.putExtra("Noti_add", 1);
        intent.putExtra("screen", "home");
        return intent;
    }


    /**
     * The drawable ids live in these two getters, so changing one changes it in every notification
     * built here.
     */
    private int getSmallIconRes() {
        return R.drawable.noti_white;
    }

    private int getLogoRes() {
        return R.drawable.logo;
    }
}
