/*
 * Stand-in for the fetched values of AppGallery Connect Remote Configuration
 * (com.huawei.agconnect:agconnect-remoteconfig): a missing key answers "", false or 0.
 */
package com.huawei.agconnect.remoteconfig;

import java.util.Map;

public class ConfigValues {
  private final Map<String, String> values;

  ConfigValues(Map<String, String> values) {
    this.values = values;
  }

  public String getValueAsString(String key) {
    String value = values.get(key);
    return value != null ? value : "";
  }

  public Boolean getValueAsBoolean(String key) {
    return Boolean.parseBoolean(values.get(key));
  }

  public Double getValueAsDouble(String key) {
    try {
      return Double.parseDouble(values.get(key));
    } catch (NullPointerException | NumberFormatException e) {
      return 0.0;
    }
  }

  public Long getValueAsLong(String key) {
    try {
      return Long.parseLong(values.get(key));
    } catch (NumberFormatException e) {
      return 0L;
    }
  }
}
