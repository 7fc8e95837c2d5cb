package androidx.core.app;

import android.content.Context;

/** androidx.core's NotificationManagerCompat under the name the code uses: b() is from(), a() areNotificationsEnabled(). */
public final class s_2 {
    private final NotificationManagerCompat manager;

    private s_2(NotificationManagerCompat manager) {
        this.manager = manager;
    }

    public static s_2 b(Context context) {
        return new s_2(NotificationManagerCompat.from(context));
    }

    public boolean a() {
        return manager.areNotificationsEnabled();
    }
}
