/* Stand-in for the location callback of HUAWEI Location Kit (com.huawei.hms:location). */
package com.huawei.hms.location;

public abstract class LocationCallback {
  public void onLocationResult(LocationResult result) {
  }
}
