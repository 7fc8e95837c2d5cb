/* Stand-in for HUAWEI Safety Detect (com.huawei.hms:safetydetect): see SafetyDetectClient. */
package com.huawei.hms.support.api.safetydetect;

import android.content.Context;

public final class SafetyDetect {
  private SafetyDetect() {
  }

  public static SafetyDetectClient getClient(Context context) {
    return new SafetyDetectClient();
  }
}
