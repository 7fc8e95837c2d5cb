/*
 * Stand-in for TrueTime (com.instacart.library.truetime), which is not served here and would ask
 * an NTP server for the true time. No outside host is asked: initializing takes the device clock
 * as the true time. Until then, isInitialized() is false and now() throws.
 */
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
  private static volatile long offsetMs;
  private static volatile boolean initialized;

  protected TrueTime() {
  }

  public static boolean isInitialized() {
    return initialized;
  }

  public static Date now() {
    if (!initialized) {
      throw new IllegalStateException("You need to call init() on TrueTime at least once.");
    }
    return new Date(System.currentTimeMillis() + offsetMs);
  }

  static void initialized(long offset) {
    offsetMs = offset;
    initialized = true;
  }
}
