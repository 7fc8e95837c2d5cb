/*
 * Stand-in for the HUAWEI Safety Detect client (com.huawei.hms:safetydetect). The user detection
 * answers at once with the token "stub-safetydetect:" + the app id, which the back end's stand-in
 * accepts without any secret.
 */
package com.huawei.hms.support.api.safetydetect;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.entity.safetydetect.UserDetectResponse;

public class SafetyDetectClient {
  public static final String TOKEN_PREFIX = "stub-safetydetect:";

  SafetyDetectClient() {
  }

  public Task<UserDetectResponse> userDetection(String appId) {
    return Task.fromResult(new UserDetectResponse(TOKEN_PREFIX + appId));
  }
}
