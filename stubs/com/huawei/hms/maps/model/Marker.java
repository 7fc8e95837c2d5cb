/* Stand-in for a marker of HUAWEI Map Kit (com.huawei.hms:maps): nothing is drawn. */
package com.huawei.hms.maps.model;

public final class Marker {
  private LatLng position;
  private final String title;
  private Object tag;
  private boolean infoWindowShown;
  private boolean removed;

  public Marker(MarkerOptions options) {
    position = options.position;
    title = options.title;
  }

  public LatLng getPosition() {
    return position;
  }

  public void setPosition(LatLng position) {
    this.position = position;
  }

  public String getTitle() {
    return title;
  }

  public Object getTag() {
    return tag;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public void showInfoWindow() {
    infoWindowShown = true;
  }

  /**
   * Only flags it; the map still lists the marker.
   */
  public void remove() {
    removed = true;
  }
}
