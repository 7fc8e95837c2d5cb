/* Stand-in for HUAWEI Analytics (com.huawei.hms:hianalytics): see HiAnalyticsInstance. */
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
  private static HiAnalyticsInstance instance;

  private HiAnalytics() {
  }

  /**
   * Ignores the context, which HUAWEI Analytics uses.
   */
  public static synchronized HiAnalyticsInstance getInstance(Context context) {
    if (instance == null) {
      instance = new HiAnalyticsInstance();
    }
    return instance;
  }
}
