/*
 * Assigns the six dependencies of a PushSenderWorker, one static method per field, by writing
 * straight into the instance. The methods keep no state of their own and may be called in any
 * order. Each one overwrites any earlier value of its field, and none of them checks its argument
 * for null.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

/**
 * Sets PushSenderWorker's injected fields; the lib and push components call the static setters.
 */
public final class PushSenderWorker_MembersInjector {
  /**
   * Private so no instance of this holder of static setters exists.
   */
  private PushSenderWorker_MembersInjector() {
  }

  public static void injectNotificationDispatcher(PushSenderWorker instance, NotificationDispatcher notificationDispatcher) {
    instance.notificationDispatcher = notificationDispatcher;
  }

  public static void injectConfiguration(PushSenderWorker instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectNetworkConfiguration(PushSenderWorker instance, NetworkConfiguration networkConfiguration) {
    instance.networkConfiguration = networkConfiguration;
  }

  public static void injectPushRepo(PushSenderWorker instance, PushRepo pushRepo) {
    instance.pushRepo = pushRepo;
  }

  /**
   * MessageReceiverWorker's processed-ids field takes the same IdsStorage type. The type therefore
   * cannot keep the two stores apart: only the caller's choice of instance decides which storage
   * ends up in this field.
   */
  public static void injectWaitingPushIdsStorage(PushSenderWorker instance, IdsStorage waitingPushIdsStorage) {
    instance.waitingPushIdsStorage = waitingPushIdsStorage;
  }

  public static void injectAnalyticsEventManager(PushSenderWorker instance, EventManager analyticsEventManager) {
    instance.analyticsEventManager = analyticsEventManager;
  }
}
