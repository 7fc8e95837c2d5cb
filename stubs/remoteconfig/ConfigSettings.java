package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * The name under which the code knows {@link FirebaseRemoteConfigSettings}: its builder hands on
 * to the real builder.
 */
public final class ConfigSettings {
  private ConfigSettings() {
  }

  public static final class Builder {
    private final FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();

    /** {@link FirebaseRemoteConfigSettings.Builder#setMinimumFetchIntervalInSeconds}. */
    public Builder setFetchInterval(long seconds) {
      builder.setMinimumFetchIntervalInSeconds(seconds);
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return builder.build();
    }
  }
}
