// Stand-in for androidx.core.app.NotificationCompat (androidx core, not served here): the builder and styles hand on to the platform's Notification.Builder; the one-letter names are the shrunk names the code calls them by.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }

        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }

        public Builder setLargeIcon(Bitmap icon) { builder.setLargeIcon(icon); return this; }

        public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }

        public Notification build() { return builder.build(); }

        /** build */
        public Notification b() { return build(); }

        /** setAutoCancel */
        public Builder f(boolean autoCancel) { return setAutoCancel(autoCancel); }

        /** setColor */
        public Builder h(int argb) { builder.setColor(argb); return this; }

        /** setContent */
        @SuppressWarnings("deprecation")
        public Builder i(RemoteViews views) { builder.setContent(views); return this; }

        /** setContentIntent */
        public Builder j(PendingIntent intent) { return setContentIntent(intent); }

        /** setContentText */
        public Builder k(CharSequence text) { return setContentText(text); }

        /** setContentTitle */
        public Builder l(CharSequence title) { return setContentTitle(title); }

        /** setCustomBigContentView */
        public Builder m(RemoteViews views) { builder.setCustomBigContentView(views); return this; }

        /** setCustomContentView */
        public Builder n(RemoteViews views) { builder.setCustomContentView(views); return this; }

        /** setGroup */
        public Builder r(String group) { builder.setGroup(group); return this; }

        /** setLargeIcon */
        public Builder s(Bitmap icon) { return setLargeIcon(icon); }

        /** setPriority */
        @SuppressWarnings("deprecation")
        public Builder w(int priority) { builder.setPriority(priority); return this; }

        /** setSmallIcon */
        public Builder y(int icon) { return setSmallIcon(icon); }

        /** setSound */
        @SuppressWarnings("deprecation")
        public Builder z(Uri sound) { builder.setSound(sound); return this; }

        /** setStyle */
        public Builder A(Style style) { builder.setStyle(style.style); return this; }

        /** setTicker */
        public Builder B(CharSequence ticker) { builder.setTicker(ticker); return this; }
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

        /** bigPicture */
        public BigPictureStyle i(Bitmap picture) { ((Notification.BigPictureStyle) style).bigPicture(picture); return this; }

        /** setBigContentTitle */
        public BigPictureStyle j(CharSequence title) { ((Notification.BigPictureStyle) style).setBigContentTitle(title); return this; }
    }

    public static class BigTextStyle extends Style {
        public BigTextStyle() {
            super(new Notification.BigTextStyle());
        }

        /** bigText */
        public BigTextStyle h(CharSequence text) { ((Notification.BigTextStyle) style).bigText(text); return this; }

        /** setBigContentTitle */
        public BigTextStyle i(CharSequence title) { ((Notification.BigTextStyle) style).setBigContentTitle(title); return this; }

        /** setSummaryText */
        public BigTextStyle j(CharSequence text) { ((Notification.BigTextStyle) style).setSummaryText(text); return this; }
    }
}
