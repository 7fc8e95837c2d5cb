/*
 * Helper for Dagger member injection into MainActivity. injectUnreadReceiver writes the given
 * receiver straight into the activity's unreadMessageCountBroadcastReceiver field, so that field
 * must not be private.
 */
package ru.belrolia.iwayapp.ui.modules.main;

import dagger.MembersInjector;

import ru.belrolia.iwayapp.services.UnreadMessageCountBroadcastReceiver;

public abstract class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  public static void injectUnreadReceiver(MainActivity instance,
      UnreadMessageCountBroadcastReceiver unreadReceiver) {
    instance.unreadMessageCountBroadcastReceiver = unreadReceiver;
  }
}
