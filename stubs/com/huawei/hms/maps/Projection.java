/*
 * Stand-in for the projection of HUAWEI Map Kit (com.huawei.hms:maps): nothing is drawn, so every
 * point of the map lies at the screen origin.
 */
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.LatLng;

public final class Projection {
  Projection() {
  }

  public Point toScreenLocation(LatLng location) {
    return new Point(0, 0);
  }
}
