/*
 * Stand-in for Firebase Performance Monitoring's OkHttp hook (com.google.firebase:firebase-perf):
 * the call is enqueued as it is and nothing is measured or sent.
 */
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {
  private FirebasePerfOkHttpClient() {
  }

  public static void enqueue(Call call, Callback callback) {
    call.enqueue(callback);
  }
}
