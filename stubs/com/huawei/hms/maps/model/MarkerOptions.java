/* Stand-in for the options of a marker of HUAWEI Map Kit (com.huawei.hms:maps). */
package com.huawei.hms.maps.model;

public final class MarkerOptions {
  LatLng position;
  String title;
  BitmapDescriptor icon;
  float anchorU = 0.5f;
  float anchorV = 1f;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions title(String title) {
    this.title = title;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  public MarkerOptions anchor(float u, float v) {
    anchorU = u;
    anchorV = v;
    return this;
  }
}
