// Stand-in for androidx.core.app.NotificationCompat (androidx core, not served here): the builder and styles hand on to the platform's Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

public class NotificationCompat {
    public static final int PRIORITY_MAX = 2;

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            // The platform constructor taking a channel id needs API 26, so this stub does too;
            // the androidx builder also runs below API 26 and ignores the channel there.
            builder = new Notification.Builder(context, channelId);
        }

        public Notification build() { return builder.build(); }

        public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

        public Builder setColor(int argb) { builder.setColor(argb); return this; }

        @SuppressWarnings("deprecation")
        public Builder setContent(RemoteViews views) { builder.setContent(views); return this; }

        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }

        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }

        public Builder setCustomBigContentView(RemoteViews views) { builder.setCustomBigContentView(views); return this; }

        public Builder setCustomContentView(RemoteViews views) { builder.setCustomContentView(views); return this; }

        public Builder setGroup(String group) { builder.setGroup(group); return this; }

        public Builder setLargeIcon(Bitmap icon) { builder.setLargeIcon(icon); return this; }

        @SuppressWarnings("deprecation")
        public Builder setPriority(int priority) { builder.setPriority(priority); return this; }

        public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) { builder.setSound(sound); return this; }

        /**
         * A null style throws NullPointerException here; the androidx builder accepts null and
         * clears the style.
         */
        public Builder setStyle(Style style) { builder.setStyle(style.style); return this; }

        public Builder setTicker(CharSequence ticker) { builder.setTicker(ticker); return this; }
    }

    public abstract static class Style {
        final Notification.Style style;

        Style(Notification.Style style) {
            this.style = style;
        }
    }

    public static class BigPictureStyle extends Style {
        public BigPictureStyle() {
            super(new Notification.BigPictureStyle());
        }

        public BigPictureStyle bigPicture(Bitmap picture) { ((Notification.BigPictureStyle) style).bigPicture(picture); return this; }

        public BigPictureStyle setBigContentTitle(CharSequence title) { ((Notification.BigPictureStyle) style).setBigContentTitle(title); return this; }
    }

    public static class BigTextStyle extends Style {
        public BigTextStyle() {
            super(new Notification.BigTextStyle());
        }

        public BigTextStyle bigText(CharSequence text) { ((Notification.BigTextStyle) style).bigText(text); return this; }

        public BigTextStyle setBigContentTitle(CharSequence title) { ((Notification.BigTextStyle) style).setBigContentTitle(title); return this; }

        public BigTextStyle setSummaryText(CharSequence text) { ((Notification.BigTextStyle) style).setSummaryText(text); return this; }
    }
}
