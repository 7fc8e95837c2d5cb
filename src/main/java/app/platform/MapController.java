/*
 * Declares what the app needs from a map implementation: a fragment built from settings, then
 * control of markers, the route, paddings and the camera, and a final teardown. Readiness can be
 * awaited through the onMapReady callback or polled with isReady, and when any callback runs is
 * left to the implementation.
 */
package app.platform;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.belrolia.iwayapp.domain.model.services.MapSettingsModel;
import ru.belrolia.iwayapp.domain.model.services.MarkerModel;
import ru.belrolia.iwayapp.domain.model.services.PaddingsModel;
import ru.belrolia.iwayapp.domain.model.trip.Point;

public interface MapController {
    Fragment createMapFragment(MapSettingsModel settings);
    
    void addMarker(MarkerModel m);
    
    void addMarkerThen(MarkerModel m, Function0 then);
    
    void clearMarkers();
    
    void drawRoute(List routePoints);
    
    void clearRoute();
    
    void setPaddings(PaddingsModel paddings);
    
    void focusPoint(Point point);
    
    void zoomToFit();
    
    void centerOnUser();
    
    void moveCamera(Point point, float zoom);
    
    void onMapReady(Function0 callback);
    
    boolean isReady();
    
    void removeAllOverlays();
    
    void release();
}
