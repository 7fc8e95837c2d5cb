/*
 * Stand-in for AppGallery Connect crash reporting (com.huawei.agconnect:agconnect-crash): messages
 * and recorded exceptions go to the local log, nothing is sent.
 */
package com.huawei.agconnect.crash;

import android.util.Log;

public final class AGConnectCrash {
  private static final String TAG = "AGConnectCrash";
  private static final AGConnectCrash INSTANCE = new AGConnectCrash();

  private AGConnectCrash() {
  }

  public static AGConnectCrash getInstance() {
    return INSTANCE;
  }

  public void log(String message) {
    Log.i(TAG, message);
  }

  public void recordException(Throwable throwable) {
    Log.w(TAG, "recorded exception", throwable);
  }
}
