/* Stand-in for a line of HUAWEI Map Kit (com.huawei.hms:maps): its points, nothing is drawn. */
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
  private final List<LatLng> points;
  private final int color;

  public Polyline(PolylineOptions options) {
    points = new ArrayList<>(options.points);
    color = options.color;
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public int getColor() {
    return color;
  }
}
