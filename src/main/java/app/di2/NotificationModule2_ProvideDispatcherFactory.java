/*
 * Builds a NotificationXDispatcher directly from instances the caller already holds, through
 * NotificationModule2.provideDispatcher. Because it has no provider fields, create() returns the
 * dispatcher itself rather than a factory object. A fresh module call is made each time.
 */
package app.di2;

import android.content.Context;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;
import com.elvevan.android.push_x.network.EventSender;
import com.elvevan.android.push_x.notification.dispatcher.NotificationXDispatcher;
import kn.PushXSettingsManager;

import en.e_2;

/**
 * Builds NotificationXDispatcher from NotificationModule2.provideDispatcher on every call; create() hands back the object itself.
 */
public final class NotificationModule2_ProvideDispatcherFactory {
  /**
   * The private constructor keeps the class from being instantiated, so create() is its only entry
   * point.
   */
  private NotificationModule2_ProvideDispatcherFactory() {
  }

  /**
   * The parameters are typed, so the compiler checks argument order here, unlike in the
   * provider-based factories.
   */
  public static NotificationXDispatcher create(NotificationModule2 module, Context context, PushXSettingsManager pushXSettingsManager, EventSender eventSender, BundleToNotificationMapper mapper, EventManager analyticsEventManager) {
    return (NotificationXDispatcher) e_2.f(module.provideDispatcher(context, pushXSettingsManager, eventSender, mapper, analyticsEventManager));
  }
}
