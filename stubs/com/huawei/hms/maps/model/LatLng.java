/* Stand-in for a map point of HUAWEI Map Kit (com.huawei.hms:maps). */
package com.huawei.hms.maps.model;

import java.util.Objects;

public final class LatLng {
  public final double latitude;
  public final double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /**
   * Stores values as given; Map Kit clamps latitude and wraps longitude.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LatLng)) {
      return false;
    }
    LatLng other = (LatLng) o;
    return latitude == other.latitude && longitude == other.longitude;
  }

  @Override
  public int hashCode() {
    return Objects.hash(latitude, longitude);
  }

  @Override
  public String toString() {
    return "lat/lng: (" + latitude + "," + longitude + ")";
  }
}
