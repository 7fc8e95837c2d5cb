/* Stand-in for the location request of HUAWEI Location Kit (com.huawei.hms:location). */
package com.huawei.hms.location;

public class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = 100;

  private int priority = 102;
  private long interval = 3600000L;

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public long getInterval() {
    return interval;
  }

  public void setInterval(long interval) {
    this.interval = interval;
  }
}
