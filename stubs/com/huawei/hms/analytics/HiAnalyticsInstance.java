/*
 * Stand-in for HUAWEI Analytics (com.huawei.hms:hianalytics): events and the user id are written
 * to the local log, nothing is sent.
 */
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

public class HiAnalyticsInstance {
  private static final String TAG = "HiAnalytics";

  private String userId;

  HiAnalyticsInstance() {
  }

  public void onEvent(String eventId, Bundle params) {
    Log.i(TAG, "event " + eventId + " " + params + " user " + userId);
  }

  public void setUserId(String id) {
    userId = id;
    Log.i(TAG, "user id " + id);
  }
}
