/*
 * Stand-in for the map of HUAWEI Map Kit (com.huawei.hms:maps). Nothing is drawn and there is no
 * position of the user: the map keeps its camera, padding, zoom limits, markers and polylines so
 * that every call the app makes is accepted.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class HuaweiMap {
  private final UiSettings uiSettings = new UiSettings();
  private final Projection projection = new Projection();
  private final List<Marker> markers = new ArrayList<>();
  private final List<Polyline> polylines = new ArrayList<>();
  private CameraPosition cameraPosition = CameraPosition.builder().build();
  private float minZoom = 3f;
  private float maxZoom = 20f;
  private boolean myLocationEnabled;
  private int[] padding = new int[4];
  private OnMarkerClickListener markerClickListener;
  private OnCameraMoveStartedListener cameraMoveStartedListener;
  private InfoWindowAdapter infoWindowAdapter;

  HuaweiMap() {
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public Projection getProjection() {
    return projection;
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public void setMaxZoomPreference(float zoom) {
    maxZoom = zoom;
  }

  public void setMinZoomPreference(float zoom) {
    minZoom = zoom;
  }

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public void setPadding(int left, int top, int right, int bottom) {
    padding = new int[] {left, top, right, bottom};
  }

  /**
   * Stored only: this stub never calls the marker-click or camera-move listeners.
   */
  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    markerClickListener = listener;
  }

  public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
    cameraMoveStartedListener = listener;
  }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    infoWindowAdapter = adapter;
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    return marker;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(options);
    polylines.add(polyline);
    return polyline;
  }

  /**
   * Bounds only recentre and keep the zoom, unlike Map Kit, which fits them.
   */
  public void moveCamera(CameraUpdate update) {
    if (update.position != null) {
      cameraPosition = update.position;
    } else if (update.bounds != null) {
      cameraPosition = CameraPosition.builder(cameraPosition).target(update.bounds.getCenter()).build();
    }
  }

  /**
   * Calls onFinish at once, ignoring the duration; Map Kit calls it after animating.
   */
  public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    moveCamera(update);
    if (callback != null) {
      callback.onFinish();
    }
  }

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface OnCameraMoveStartedListener {
    int REASON_GESTURE = 1;
    int REASON_API_ANIMATION = 2;
    int REASON_DEVELOPER_ANIMATION = 3;

    void onCameraMoveStarted(int reason);
  }

  public interface InfoWindowAdapter {
    android.view.View getInfoWindow(Marker marker);

    android.view.View getInfoContents(Marker marker);
  }

  public interface CancelableCallback {
    void onFinish();

    void onCancel();
  }
}
