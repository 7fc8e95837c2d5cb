/*
 * Stand-in for the receiving service of Firebase Cloud Messaging
 * (com.google.firebase:firebase-messaging): a plain Service whose callbacks do nothing until a
 * subclass overrides them. A message that FirebaseMessaging.deliver hands to the app starts the
 * app's subclass (the service declaring com.google.firebase.MESSAGING_EVENT) in this process, as
 * the system would, and reaches its onMessageReceived on a background thread, from the sender
 * the app's settings name.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
  private static final ExecutorService RECEIVER = Executors.newSingleThreadExecutor();
  private static FirebaseMessagingService running;

  /** On the main thread: creates the app's messaging service once per application, then starts it with the message. */
  static void start(Application app, Intent intent) throws ReflectiveOperationException {
    if (running == null || running.getApplication() != app) {
      ServiceInfo info = app.getPackageManager().resolveService(intent, 0).serviceInfo;
      running = (FirebaseMessagingService) Class.forName(info.name).getDeclaredConstructor().newInstance();
      running.attach(app, ActivityThread.currentActivityThread(), info.name, null, app, null);
      running.onCreate();
    }
    running.onStartCommand(intent, 0, 0);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Bundle extras = intent.getExtras();
    Map<String, String> data = new LinkedHashMap<>();
    for (String key : extras.keySet()) {
      if (!key.startsWith("google.")) {
        data.put(key, extras.getString(key));
      }
    }
    // The sender is the one the app's settings name (gcm_defaultSenderId), as FCM gives it.
    int sender = getResources().getIdentifier("gcm_defaultSenderId", "string", getPackageName());
    RemoteMessage message = new RemoteMessage(sender != 0 ? getString(sender) : null, null, extras.getString("google.message_id"), data);
    RECEIVER.execute(() -> onMessageReceived(message));
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  public void onMessageReceived(RemoteMessage message) {
  }

  public void onNewToken(String token) {
  }

  public void onSendError(String msgId, Exception exception) {
  }
}
