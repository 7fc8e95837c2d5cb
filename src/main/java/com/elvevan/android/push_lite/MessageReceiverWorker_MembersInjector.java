/*
 * Fills a MessageReceiverWorker's fields by direct assignment, one static method per dependency.
 * The methods share no state and need no particular order. A field stays at its default until its
 * setter runs. Each method stores what it receives without checking it, so a null passed in is
 * what the worker later reads.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;
import com.elvevan.android.push_lite.sync.ISyncController;

/**
 * Sets MessageReceiverWorker's injected fields; the lib and push components call the static setters.
 */
public final class MessageReceiverWorker_MembersInjector {
  /**
   * Never instantiated; every member is static.
   */
  private MessageReceiverWorker_MembersInjector() {
  }

  public static void injectConfiguration(MessageReceiverWorker instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectPushProcessedIdsStorage(MessageReceiverWorker instance, IdsStorage pushProcessedIdsStorage) {
    instance.pushProcessedIdsStorage = pushProcessedIdsStorage;
  }

  public static void injectAnalyticsEventManager(MessageReceiverWorker instance, EventManager analyticsEventManager) {
    instance.analyticsEventManager = analyticsEventManager;
  }

  public static void injectSyncController(MessageReceiverWorker instance, ISyncController syncController) {
    instance.syncController = syncController;
  }
}
