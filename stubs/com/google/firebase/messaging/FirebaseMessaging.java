/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which would
 * register with Google's servers. Here the registration token is an id made locally, once per
 * process, and upstream messages are logged and dropped. deliver stands for Google's servers
 * sending a message to a token: a message to this process's token reaches the app's
 * FirebaseMessagingService.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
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

  /**
   * A message sent to a registration token (what a back end asks of FCM): when the token is this
   * process's, the data goes, as the system does, to the app's messaging service on the main
   * thread, and the message id is answered (as FCM's send answers it, the id the app's
   * RemoteMessage carries); otherwise no device has the token, the message is dropped and null
   * is answered.
   */
  public static String deliver(String token, Map<String, String> data) {
    Application app = ActivityThread.currentApplication();
    if (app == null || !INSTANCE.token.equals(token)) {
      Log.d(TAG, "no device has the token " + token + ": message dropped");
      return null;
    }
    String messageId = UUID.randomUUID().toString();
    Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
        .putExtra("google.message_id", messageId);
    data.forEach(intent::putExtra);
    new Handler(Looper.getMainLooper()).post(() -> {
      try {
        FirebaseMessagingService.start(app, intent);
      } catch (ReflectiveOperationException e) {
        Log.e(TAG, "the app's messaging service could not be started", e);
      }
    });
    return messageId;
  }

  /** Upstream messages have no server to go to: logged only. */
  public void send(RemoteMessage message) {
    Log.d(TAG, "upstream message to " + message.getTo() + " id " + message.getMessageId() + " not sent");
  }
}
