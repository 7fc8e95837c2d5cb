/* Stand-in for the location result of HUAWEI Location Kit (com.huawei.hms:location). */
package com.huawei.hms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {
  private final List<Location> locations;

  public LocationResult(List<Location> locations) {
    this.locations = new ArrayList<>(locations);
  }

  /** The newest location, or null when there is none. */
  public Location getLastLocation() {
    return locations.isEmpty() ? null : locations.get(locations.size() - 1);
  }
}
