/*
 * Sets the four RegistrationWorker dependencies by plain field assignment, one static method each,
 * with no shared state and no required order. An argument is stored without validation, and a
 * second call for the same field replaces the first value.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.tokens.TokenController;

/**
 * Sets RegistrationWorker's injected fields; the lib and push components call the static setters.
 */
public final class RegistrationWorker_MembersInjector {
  /**
   * Private constructor: the class exists only for its static methods.
   */
  private RegistrationWorker_MembersInjector() {
  }

  public static void injectConfiguration(RegistrationWorker instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectPushRepo(RegistrationWorker instance, PushRepo pushRepo) {
    instance.pushRepo = pushRepo;
  }

  public static void injectAnalyticsEventManager(RegistrationWorker instance, EventManager analyticsEventManager) {
    instance.analyticsEventManager = analyticsEventManager;
  }

  public static void injectTokenController(RegistrationWorker instance, TokenController tokenController) {
    instance.tokenController = tokenController;
  }
}
