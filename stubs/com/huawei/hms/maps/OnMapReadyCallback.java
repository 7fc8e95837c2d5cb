/* Stand-in for the map-ready callback of HUAWEI Map Kit (com.huawei.hms:maps). */
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
  void onMapReady(HuaweiMap map);
}
