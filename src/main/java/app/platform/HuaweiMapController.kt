/*
 * Drives a Huawei map inside a SupportMapFragment: camera moves, route polylines, route-point
 * markers, a single movable marker held in driverMarker, and padding around a bottom sheet.
 * createMapFragment must run first to store the fragment and settings. onMapReady then obtains the
 * map asynchronously, and until it arrives every map call here does nothing. focusPoint collects
 * points, zoomToFit frames them, and clearRoute starts a new set.
 */
package app.platform

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.photo.files.dpToPx
import app.photo.files.getAppColor
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ViewIds
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.PolylineOptions
import ru.belrolia.iwayapp.domain.model.services.MapSettingsModel
import ru.belrolia.iwayapp.domain.model.services.MarkerModel
import ru.belrolia.iwayapp.domain.model.services.PaddingsModel
import ru.belrolia.iwayapp.domain.model.trip.Point

class HuaweiMapController(private val context: Context) : MapController {

    /**
     * zoomToFit reads this builder without resetting it, so points keep adding up until clearRoute
     * replaces it.
     */
    private var boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
    private var mapFragment: SupportMapFragment? = null
    private var settings: MapSettingsModel? = null
    private var map: HuaweiMap? = null
    /**
     * Null means the next addMarkerThen call creates the marker instead of moving it.
     */
    private var driverMarker: Marker? = null

    private fun LatLng.toPoint() = Point(latitude, longitude)
    private fun Point.toLatLng() = LatLng(lat, lng)

    override fun createMapFragment(settings: MapSettingsModel): Fragment =
        SupportMapFragment.newInstance()
            .also { mapFragment = it }
            .also { this.settings = settings }

    override fun onMapReady(onReady: () -> Unit) {
        // If createMapFragment was never called, this does nothing and onReady is never invoked.
        mapFragment?.getMapAsync { map ->
            this.map = map
            map.setMaxZoomPreference(16F)
            map.setMinZoomPreference(4F)
            map.uiSettings.isZoomControlsEnabled = false
            // Bottom padding is the sheet height minus 32 dp. For example, a 600 px sheet at 3x
            // density gives 600 - 96 = 504 px. With no settings or callback, the padding is 0.
            val paddingBottom = settings?.onBottomSheetHeight?.invoke()?.let { it.toInt() - 32.dpToPx } ?: 0
            map.setPadding(0, 0, 0, paddingBottom)
            // onReady runs before the click, camera and info window listeners below are installed.
            onReady.invoke()
            map.setOnMarkerClickListener { marker ->
                marker.showInfoWindow()
                true
            }

            map.setOnCameraMoveStartedListener { reason ->
                if (reason == HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    settings?.onCameraMoveGestureStarted?.invoke()
                }
            }

            map.setInfoWindowAdapter(RoutePointInfoWindowAdapter(this))
        }
    }

    override fun moveCamera(point: Point, zoom: Float) {
        map?.let { map ->
            val screenPoint = with(map.projection) {
                // Shifts the target's screen position down by half the sheet height and centres
                // the camera there. The point itself then sits that far above the centre: an 800
                // px sheet leaves it 400 px higher.
                toScreenLocation(point.toLatLng()).apply {
                    y += (settings?.onBottomSheetHeight?.invoke()?.toInt() ?: 0) / 2
                }
            }
            // Keeps the current bearing and animates over ANIMATION_DURATION ms. If building the
            // position throws, the camera stays where it is.
            runCatching {
                CameraPosition.builder()
                    .target(map.projection.fromScreenLocation(screenPoint))
                    .zoom(zoom)
                    .bearing(map.cameraPosition.bearing)
                    .build()
            }
                .getOrNull()
                ?.let { camera ->
                    map.animateCamera(
                        CameraUpdateFactory.newCameraPosition(camera),
                        ANIMATION_DURATION,
                        null
                    )
                }
        }
    }

    override fun drawRoute(path: List<Point>) {
        map?.run {
            // Each call adds another polyline; earlier ones stay until clearMarkers clears the
            // map.
            addPolyline(
                PolylineOptions().apply {
                    addAll(path.map { LatLng(it.lat, it.lng) })
                    color(context.getAppColor(ColorRes.jade))
                }
            )
        }
    }

    override fun setPaddings(paddings: PaddingsModel) {
        map?.setPadding(paddings.left, paddings.top, paddings.right, paddings.bottom)
    }

    private fun getTopPadding() = settings?.screenPaddings?.top ?: 0

    override fun addMarker(model: MarkerModel) {
        map?.run {
            // The route-point tag is what lets RoutePointInfoWindowAdapter show its own window for
            // this marker.
            addMarker(
                MarkerOptions()
                    .position(model.point.toLatLng())
                    .title(model.name)
                    .icon(MarkerIconFactory.createIcon(context, model.icon))
            )?.tag = MARKER_TAG_ROUTE_POINT
        }
    }

    override fun clearMarkers() {
        // Clearing the map also removes the driver marker and polylines. The reference is dropped
        // so the next addMarkerThen creates a fresh marker.
        map?.clear()
        driverMarker = null
    }

    override fun removeAllOverlays() {
        map?.isMyLocationEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = false
        map?.uiSettings?.isCompassEnabled = false
    }

    override fun focusPoint(point: Point) {
        boundsBuilder.include(point.toLatLng())
    }

    override fun zoomToFit() {
        val bounds = boundsBuilder.build()
        // Equal corners mean all collected points coincide, as with a single point. In that case
        // the camera centres on that point at zoom 16 with north up. Otherwise the bounds are
        // fitted with the top screen padding plus 16 dp on every side.
        val cameraUpdate = if (bounds.northeast != bounds.southwest) {
            CameraUpdateFactory.newLatLngBounds(bounds, getTopPadding() + 16.dpToPx)
        } else {
            // If building the position throws, the method returns without moving the camera.
            runCatching {
                CameraPosition.builder().apply {
                    zoom(ZOOM_ONLY_ONE_POINT)
                    target(bounds.center)
                    bearing(0F)
                }.build()
            }.getOrNull()?.let {
                CameraUpdateFactory.newCameraPosition(it)
            } ?: return
        }
        map?.moveCamera(cameraUpdate)
    }

    override fun clearRoute() {
        boundsBuilder = LatLngBounds.Builder()
    }

    override fun centerOnUser() {
        driverMarker?.position?.toPoint()?.let { moveCamera(it, 16f) }
    }

    override fun addMarkerThen(model: MarkerModel, onError: () -> Unit) {
        // The first successful call creates the marker with its icon centred on the point. Later
        // calls only move it, leaving the title and icon unchanged. If the map is not ready yet,
        // nothing is stored, so the next call tries again. onError runs only when creation throws.
        if (driverMarker == null) {
            runCatching {
                MarkerOptions().apply {
                    title(model.name)
                    position(model.point.toLatLng())
                    icon(MarkerIconFactory.createIcon(context, model.icon))
                    anchor(0.5f, 0.5f)
                }.run {
                    driverMarker = map?.addMarker(this)
                    driverMarker?.tag = MARKER_TAG_DRIVER_MODE
                }
            }.onFailure {
                onError.invoke()
            }
        } else {
            driverMarker?.position = model.point.toLatLng()
        }
    }

    override val isReady: Boolean
        get() = map != null

    override fun release() {
        // Removes only the driver marker; route markers and polylines stay on the map.
        driverMarker?.remove()
        driverMarker = null
    }

    class RoutePointInfoWindowAdapter(private val controller: HuaweiMapController) : HuaweiMap.InfoWindowAdapter {
        /**
         * Only route-point markers with a non-blank title get the inflated view. Returning null
         * from both methods leaves every other marker to the default info window.
         */
        override fun getInfoWindow(marker: Marker): View? {
            if (marker.tag == MARKER_TAG_ROUTE_POINT && !marker.title.isNullOrBlank()) {
                return LayoutInflater.from(controller.context).inflate(LayoutIds.item_map_info_window, null)?.apply {
                    findViewById<TextView>(ViewIds.titleText).text = marker.title
                }
            }
            return null
        }

        override fun getInfoContents(marker: Marker): View? = null
    }

    companion object {
        private const val ZOOM_ONLY_ONE_POINT = 16F
        private const val MARKER_TAG_DRIVER_MODE = "driver_marker_tag"
        private const val MARKER_TAG_ROUTE_POINT = "route_point_tag"
        private const val ANIMATION_DURATION = 400
    }

}
