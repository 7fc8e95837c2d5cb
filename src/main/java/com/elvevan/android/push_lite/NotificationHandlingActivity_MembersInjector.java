package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.repo.config.Configuration;

/**
 * Sets NotificationHandlingActivity's injected fields; the lib and push components call the static setters.
 */
public final class NotificationHandlingActivity_MembersInjector {
  private NotificationHandlingActivity_MembersInjector() {
  }

  public static void injectConfiguration(NotificationHandlingActivity instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
