/* Stand-in for the options of a line of HUAWEI Map Kit (com.huawei.hms:maps). */
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  final List<LatLng> points = new ArrayList<>();
  int color = 0xff000000;

  public PolylineOptions addAll(Iterable<LatLng> points) {
    for (LatLng point : points) {
      this.points.add(point);
    }
    return this;
  }

  public PolylineOptions color(int color) {
    this.color = color;
    return this;
  }
}
