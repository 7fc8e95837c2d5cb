/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which would fetch
 * values from Google's servers. Here there is no server: a fetch completes successfully with
 * nothing new, and every key answers from the values the app has put in (none by default), else
 * from the library's static defaults ("", false, 0).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  public static final String DEFAULT_VALUE_FOR_STRING = "";
  public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
  public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
  public static final long DEFAULT_VALUE_FOR_LONG = 0L;

  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  private final Map<String, String> values = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    synchronized (this) {
      this.settings = settings;
    }
    return Tasks.forResult(null);
  }

  /** Nothing is fetched, so nothing new is activated: answers false. */
  public Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(false);
  }

  public Task<Void> fetch() {
    return Tasks.forResult(null);
  }

  /** Drops the values and the settings. */
  public Task<Void> reset() {
    synchronized (this) {
      values.clear();
      settings = new FirebaseRemoteConfigSettings.Builder().build();
    }
    return Tasks.forResult(null);
  }

  public synchronized String getString(String key) {
    String value = values.get(key);
    return value != null ? value : DEFAULT_VALUE_FOR_STRING;
  }

  public synchronized boolean getBoolean(String key) {
    String value = values.get(key);
    return value != null ? Boolean.parseBoolean(value) : DEFAULT_VALUE_FOR_BOOLEAN;
  }

  public synchronized double getDouble(String key) {
    String value = values.get(key);
    try {
      return value != null ? Double.parseDouble(value) : DEFAULT_VALUE_FOR_DOUBLE;
    } catch (NumberFormatException e) {
      return DEFAULT_VALUE_FOR_DOUBLE;
    }
  }

  public synchronized long getLong(String key) {
    String value = values.get(key);
    try {
      return value != null ? Long.parseLong(value) : DEFAULT_VALUE_FOR_LONG;
    } catch (NumberFormatException e) {
      return DEFAULT_VALUE_FOR_LONG;
    }
  }
}
