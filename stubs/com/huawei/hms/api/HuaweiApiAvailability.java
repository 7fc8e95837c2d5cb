/*
 * Stand-in for the availability check of Huawei Mobile Services (com.huawei.hms:base). HMS Core
 * is not on this host, so the check always answers SERVICE_MISSING.
 */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
  public static final int SUCCESS = 0;
  public static final int SERVICE_MISSING = 1;

  private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

  public static HuaweiApiAvailability getInstance() {
    return INSTANCE;
  }

  public int isHuaweiMobileServicesAvailable(Context context) {
    return SERVICE_MISSING;
  }
}
