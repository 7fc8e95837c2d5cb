/*
 * Each short-named method forwards to the matching NotificationCompat.Builder or BigTextStyle
 * method and returns the same object, so the calls chain as the library's setters do; c() returns
 * build()'s Notification.
 */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * androidx.core's NotificationCompat under the name the code uses: e_2 is its Builder and c_2 its
 * BigTextStyle, each with the setters the code calls under their short names.
 */
public final class p_2 {
    private p_2() {
    }

    /** NotificationCompat.Builder. */
    public static class e_2 extends NotificationCompat.Builder {
        public e_2(Context context, String channelId) {
            super(context, channelId);
        }

        @SuppressWarnings("deprecation")
        public e_2(Context context) {
            super(context);
        }

        /** build() */
        public Notification c() {
            return build();
        }

        /** setAutoCancel() */
        public e_2 f(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        /** setContentIntent() */
        public e_2 i(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        /** setContentText() */
        public e_2 j(CharSequence text) {
            setContentText(text);
            return this;
        }

        /** setContentTitle() */
        public e_2 k(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        /** setLargeIcon() */
        public e_2 o(Bitmap icon) {
            setLargeIcon(icon);
            return this;
        }

        /** setPriority() */
        public e_2 s(int priority) {
            setPriority(priority);
            return this;
        }

        /** setSmallIcon() */
        public e_2 u(int icon) {
            setSmallIcon(icon);
            return this;
        }

        /** setStyle() */
        public e_2 x(NotificationCompat.Style style) {
            setStyle(style);
            return this;
        }

        /** setVibrate() */
        public e_2 z(long[] pattern) {
            setVibrate(pattern);
            return this;
        }

        /** setVisibility() */
        public e_2 A(int visibility) {
            setVisibility(visibility);
            return this;
        }
    }

    /** NotificationCompat.BigTextStyle. */
    public static class c_2 extends NotificationCompat.BigTextStyle {
        /** bigText() */
        public c_2 h(CharSequence text) {
            bigText(text);
            return this;
        }
    }
}
