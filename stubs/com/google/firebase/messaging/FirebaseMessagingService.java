/*
 * Stand-in for the receiving service of Firebase Cloud Messaging
 * (com.google.firebase:firebase-messaging): a plain Service whose callbacks do nothing until a
 * subclass overrides them.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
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
