/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): messages and
 * recorded exceptions go to the local log, nothing is sent.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
  private static final String TAG = "FirebaseCrashlytics";
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {
  }

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void log(String message) {
    Log.i(TAG, message);
  }

  public void recordException(Throwable throwable) {
    Log.w(TAG, "recorded exception", throwable);
  }
}
