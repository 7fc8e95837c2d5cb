/* Stand-in for a camera move of HUAWEI Map Kit (com.huawei.hms:maps): the position it leads to. */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdate {
  final CameraPosition position;
  final LatLngBounds bounds;

  CameraUpdate(CameraPosition position, LatLngBounds bounds) {
    this.position = position;
    this.bounds = bounds;
  }
}
