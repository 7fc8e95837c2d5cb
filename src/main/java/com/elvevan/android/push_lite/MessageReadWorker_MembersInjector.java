/*
 * Writes each dependency straight into a MessageReadWorker field, one static setter per field, so
 * those fields must be reachable from this package. The setters are independent and can run in any
 * order. Each one only assigns: there is no null check, a null argument is stored as it is, and
 * nothing is returned.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;

/**
 * Sets MessageReadWorker's injected fields; the lib and push components call the static setters.
 */
public final class MessageReadWorker_MembersInjector {
  /**
   * Private so the class is never instantiated and only holds static setters.
   */
  private MessageReadWorker_MembersInjector() {
  }

  public static void injectPushRepo(MessageReadWorker instance, PushRepo pushRepo) {
    instance.pushRepo = pushRepo;
  }

  public static void injectConfiguration(MessageReadWorker instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectNetworkConfiguration(MessageReadWorker instance, NetworkConfiguration networkConfiguration) {
    instance.networkConfiguration = networkConfiguration;
  }

  public static void injectAnalyticsEventManager(MessageReadWorker instance, EventManager analyticsEventManager) {
    instance.analyticsEventManager = analyticsEventManager;
  }
}
