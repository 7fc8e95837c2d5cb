/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which would fetch
 * values from Google's servers. Here there is no server: a fetch completes successfully with
 * nothing new. Every key answers from the setting `remoteconfig.<key>` (a system property that a
 * run or test sets, standing for the values published on the console), else from the app's
 * defaults (res/xml/remote_config_defaults.xml, in the library's defaults format), else from the
 * library's static defaults ("", false, 0).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  public static final String DEFAULT_VALUE_FOR_STRING = "";
  public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
  public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
  public static final long DEFAULT_VALUE_FOR_LONG = 0L;

  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  /** The app's defaults, read from its resources on first use. */
  private Map<String, String> values;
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

  /** Drops the settings; the defaults are read from the app's resources again. */
  public Task<Void> reset() {
    synchronized (this) {
      values = null;
      settings = new FirebaseRemoteConfigSettings.Builder().build();
    }
    return Tasks.forResult(null);
  }

  private synchronized String value(String key) {
    String set = System.getProperty("remoteconfig." + key);
    if (set != null) return set;
    if (values == null) values = readDefaults();
    return values.get(key);
  }

  /** The entries (key, value) of the app's res/xml/remote_config_defaults.xml; none without it. */
  private static Map<String, String> readDefaults() {
    Map<String, String> defaults = new HashMap<>();
    try {
      Context context = FirebaseApp.getInstance().getApplicationContext();
      int id = context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
      if (id == 0) return defaults;
      XmlResourceParser parser = context.getResources().getXml(id);
      String tag = null;
      String key = null;
      String text = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.TEXT) {
          if ("key".equals(tag)) key = parser.getText();
          else if ("value".equals(tag)) text = parser.getText();
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null) {
            defaults.put(key, text != null ? text : "");
            key = null;
            text = null;
          }
          tag = null;
        }
      }
      parser.close();
    } catch (Exception e) {
      // No Firebase app or no readable defaults: every key answers the static defaults.
    }
    return defaults;
  }

  public String getString(String key) {
    String value = value(key);
    return value != null ? value : DEFAULT_VALUE_FOR_STRING;
  }

  public boolean getBoolean(String key) {
    String value = value(key);
    return value != null ? Boolean.parseBoolean(value) : DEFAULT_VALUE_FOR_BOOLEAN;
  }

  public double getDouble(String key) {
    String value = value(key);
    try {
      return value != null ? Double.parseDouble(value) : DEFAULT_VALUE_FOR_DOUBLE;
    } catch (NumberFormatException e) {
      return DEFAULT_VALUE_FOR_DOUBLE;
    }
  }

  public long getLong(String key) {
    String value = value(key);
    try {
      return value != null ? Long.parseLong(value) : DEFAULT_VALUE_FOR_LONG;
    } catch (NumberFormatException e) {
      return DEFAULT_VALUE_FOR_LONG;
    }
  }
}
