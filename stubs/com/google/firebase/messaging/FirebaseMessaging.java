/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which would
 * register with Google's servers. Here the registration token is an id made locally, once per
 * process, and upstream messages are logged and dropped. Push messages reach the app only when
 * something hands them to its FirebaseMessagingService.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
  private static final String TAG = "FirebaseMessaging";
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  private final String token = "local-fcm:" + UUID.randomUUID();

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  /** The locally made registration token. */
  public Task<String> getToken() {
    return Tasks.forResult(token);
  }

  /** Upstream messages have no server to go to: logged only. */
  public void send(RemoteMessage message) {
    Log.d(TAG, "upstream message to " + message.getTo() + " id " + message.getMessageId() + " not sent");
  }
}
