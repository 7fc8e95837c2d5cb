/* Stand-in for the Agora RTM client configuration (io.agora:agora-rtm 2.x): app id and user id. */
package io.agora.rtm;

public class RtmConfig {
  private final String appId;
  private final String userId;

  private RtmConfig(String appId, String userId) {
    this.appId = appId;
    this.userId = userId;
  }

  public String getAppId() {
    return appId;
  }

  public String getUserId() {
    return userId;
  }

  public static class Builder {
    private final String appId;
    private final String userId;

    public Builder(String appId, String userId) {
      this.appId = appId;
      this.userId = userId;
    }

    public RtmConfig build() {
      return new RtmConfig(appId, userId);
    }
  }
}
