/*
 * Stand-in for the core of AppGallery Connect (com.huawei.agconnect:agconnect-core): keeps the
 * application context it is given; nothing is read from a service file or sent.
 */
package com.huawei.agconnect;

import android.content.Context;

public final class AGConnectInstance {
  private static AGConnectInstance instance;

  private final Context context;

  private AGConnectInstance(Context context) {
    this.context = context;
  }

  public static synchronized void initialize(Context context) {
    if (instance == null) {
      instance = new AGConnectInstance(context.getApplicationContext());
    }
  }

  public static synchronized AGConnectInstance getInstance() {
    return instance;
  }

  public Context getContext() {
    return context;
  }
}
