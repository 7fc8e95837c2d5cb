/* Stand-in for the answer of HUAWEI Safety Detect user detection (com.huawei.hms:safetydetect). */
package com.huawei.hms.support.api.entity.safetydetect;

public class UserDetectResponse {
  private final String responseToken;

  public UserDetectResponse(String responseToken) {
    this.responseToken = responseToken;
  }

  public String getResponseToken() {
    return responseToken;
  }
}
