/*
 * Contract of the receiver-level graph built by PushComponentFactory. Three accessors build the
 * event handler, dispatcher and notification builder, and two inject methods fill fields of a
 * receiver or settings manager created outside the graph.
 */
package com.elvevan.android.push_x.di.component;

import com.elvevan.android.push_x.notification.dispatcher.NotificationXDispatcher;
import com.elvevan.android.push_x.notification.event.PushXEventHandler;
import com.elvevan.android.push_x.notification.receiver.CustomPushBroadcastReceiver;

import jn.NotificationBuilder;

import kn.PushXSettingsManager;

public interface PushXReceiverComponent {

    PushXEventHandler pushEventHandler();

    NotificationXDispatcher notificationDispatcher();

    NotificationBuilder notificationBuilder();

    void injectReceiver(CustomPushBroadcastReceiver receiver);

    void injectMessageHandler(PushXSettingsManager messageHandler);

}
