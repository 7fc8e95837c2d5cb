package app.di2;

import android.content.Context;
import com.elvevan.android.push_lite.notification.NotificationGenerator;
import jn.NotificationBuilder;

import en.e_2;

/**
 * Builds NotificationBuilder from NotificationModule2.provideNotificationBuilder on every call; create() hands back the object itself.
 */
public final class NotificationModule2_ProvideNotificationBuilderFactory {
  private NotificationModule2_ProvideNotificationBuilderFactory() {
  }

  public static NotificationBuilder create(NotificationModule2 module, Context context, NotificationGenerator notificationGenerator) {
    return (NotificationBuilder) e_2.f(module.provideNotificationBuilder(context, notificationGenerator));
  }
}
