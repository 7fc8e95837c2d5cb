/* Stand-in for the map controls of HUAWEI Map Kit (com.huawei.hms:maps): flags only. */
package com.huawei.hms.maps;

public final class UiSettings {
  private boolean zoomControlsEnabled = true;
  private boolean myLocationButtonEnabled = true;
  private boolean compassEnabled = true;

  UiSettings() {
  }

  public boolean isZoomControlsEnabled() {
    return zoomControlsEnabled;
  }

  /**
   * Only the flag is kept here, while Map Kit's own setter also shows or hides the zoom buttons.
   */
  public void setZoomControlsEnabled(boolean enabled) {
    zoomControlsEnabled = enabled;
  }

  public boolean isMyLocationButtonEnabled() {
    return myLocationButtonEnabled;
  }

  public void setMyLocationButtonEnabled(boolean enabled) {
    myLocationButtonEnabled = enabled;
  }

  public boolean isCompassEnabled() {
    return compassEnabled;
  }

  public void setCompassEnabled(boolean enabled) {
    compassEnabled = enabled;
  }
}
