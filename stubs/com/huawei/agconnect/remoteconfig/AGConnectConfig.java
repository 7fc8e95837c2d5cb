/*
 * Stand-in for AppGallery Connect Remote Configuration
 * (com.huawei.agconnect:agconnect-remoteconfig). There is no server: a fetch succeeds with the
 * values already held, which are empty, so every key answers the library's defaults.
 */
package com.huawei.agconnect.remoteconfig;

import com.huawei.hmf.tasks.Task;

import java.util.HashMap;

public class AGConnectConfig {
  private static final AGConnectConfig INSTANCE = new AGConnectConfig();

  private ConfigValues lastFetched = new ConfigValues(new HashMap<>());
  private boolean developerMode;

  public static AGConnectConfig getInstance() {
    return INSTANCE;
  }

  public void setDeveloperMode(boolean developerMode) {
    this.developerMode = developerMode;
  }

  public Task<ConfigValues> fetch() {
    return Task.fromResult(lastFetched);
  }

  public ConfigValues loadLastFetched() {
    return lastFetched;
  }

  public void clearAll() {
    lastFetched = new ConfigValues(new HashMap<>());
  }
}
