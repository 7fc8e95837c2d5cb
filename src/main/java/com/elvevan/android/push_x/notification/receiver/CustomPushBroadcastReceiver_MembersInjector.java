/*
 * Static setters that assign each dependency straight to the matching field of a
 * CustomPushBroadcastReceiver, and the private constructor keeps the class from being
 * instantiated. The assignments work because a Kotlin lateinit property exposes its backing field
 * to Java with the visibility of its setter, public here. Each call replaces any value set before.
 */
package com.elvevan.android.push_x.notification.receiver;

import com.elvevan.android.push_x.auth.AuthController;
import com.elvevan.android.push_x.local.LocalRepository;
import com.elvevan.android.push_x.notification.dispatcher.NotificationXDispatcher;

import kn.PushXSettingsManager;

/**
 * Sets CustomPushBroadcastReceiver's four fields; PushComponentFactory calls the static setters.
 */
public final class CustomPushBroadcastReceiver_MembersInjector {
  private CustomPushBroadcastReceiver_MembersInjector() {}

  public static void injectLocalRepository(CustomPushBroadcastReceiver instance,
      LocalRepository localRepository) {
    instance.localRepository = localRepository;
  }

  public static void injectSettingsManager(CustomPushBroadcastReceiver instance,
      PushXSettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAuthController(CustomPushBroadcastReceiver instance,
      AuthController authController) {
    instance.authController = authController;
  }

  public static void injectDispatcher(CustomPushBroadcastReceiver instance,
      NotificationXDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
