/*
 * Wraps a Google Maps SupportMapFragment behind MapController. createMapFragment must run first to
 * store the fragment and settings, and onMapReady then obtains the GoogleMap asynchronously. Until
 * that happens googleMap is null and the drawing and camera calls quietly do nothing. Points given
 * to focusPoint collect in a bounds builder that zoomToFit turns into a camera move and clearRoute
 * resets. Route-point markers are added anew on each call and get a custom info window through
 * their tag, while the one driver marker is created once and afterwards only moved.
 */
package app.platform

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.photo.files.dpToPx
import app.photo.files.getColor
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import ru.belrolia.iwayapp.domain.model.services.MapSettingsModel
import ru.belrolia.iwayapp.domain.model.services.MarkerModel
import ru.belrolia.iwayapp.domain.model.services.PaddingsModel
import ru.belrolia.iwayapp.domain.model.trip.Point

class MapController2(private val context: Context) : MapController {
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    private var settings: MapSettingsModel? = null
    private var driverMarker: Marker? = null
    /**
     * Holds every point focused since the last clearRoute; zoomToFit reads it without resetting
     * it.
     */
    private var boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()

    /**
     * Returns null and stores nothing when ServiceAvailability.isGoogleEnabled() is false.
     */
    override fun createMapFragment(settings: MapSettingsModel): Fragment? {
        if (ServiceAvailability.isGoogleEnabled()) {
            return SupportMapFragment.newInstance().also {
                this.mapFragment = it
                this.settings = settings
            }
        }
        return null
    }

    override fun onMapReady(onReady: () -> Unit) {
        // Without a fragment from createMapFragment this does nothing and onReady never runs.
        mapFragment?.getMapAsync { it ->
            googleMap = it
            it.setMaxZoomPreference(16f)
            it.setMinZoomPreference(4f)
            // The bottom padding is the sheet height minus 32.dpToPx(), or 0 without settings or
            // the callback. For example, if that conversion gives 96, a height of 600 gives 504.
            val mapPadding = settings?.onBottomSheetHeight?.invoke()
                ?.let { height -> height.toInt() - 32.dpToPx() } ?: 0
            it.setPadding(0, 0, 0, mapPadding)
            // onReady runs after googleMap, the zoom limits and the padding are set, but before
            // the listeners are attached.
            onReady()
            it.setOnMarkerClickListener {
                // Returning true consumes the click, so the map's default camera move on marker
                // tap is skipped.
                it.showInfoWindow()
                true
            }
            it.setOnCameraMoveStartedListener {
                // Only user gestures notify settings; camera moves made by moveCamera or zoomToFit
                // do not.
                if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    this.settings?.onCameraMoveGestureStarted?.invoke()
                }
            }
            it.setInfoWindowAdapter(MarkerInfoWindowAdapter(this))
        }
    }

    override fun isReady(): Boolean {
        return googleMap != null
    }

    override fun focusPoint(point: Point) {
        boundsBuilder.include(point.toLatLng())
    }

    override fun zoomToFit() {
        // At least one focusPoint is required since the last clearRoute, or build throws.
        val bounds = boundsBuilder.build()
        run {
            // When every point is the same, the bounds have no size and the camera centres on them
            // at zoom 16 instead. Otherwise each side is padded by the top screen padding plus 16
            // dp, so a top of 50 px plus 48 px gives 98 px.
            val update = if (bounds.northeast == bounds.southwest)
                runCatching {
                    CameraPosition.builder()
                        .zoom(16f)
                        .target(bounds.center)
                        .bearing(0f)
                        .build()
                }.getOrNull()
                    ?.let { cameraPosition -> CameraUpdateFactory.newCameraPosition(cameraPosition) }
            else
                CameraUpdateFactory.newLatLngBounds(bounds, getTopPadding() + 16.dpToPx())

            update?.let {
                googleMap?.moveCamera(it)
            }
        }
    }

    override fun clearRoute() {
        boundsBuilder = LatLngBounds.Builder()
    }


    override fun clearMarkers() {
        // This removes everything drawn on the map, and the next addMarkerThen creates a new
        // driver marker.
        googleMap?.clear()
        driverMarker = null
    }

    /**
     * Each call adds another polyline; earlier ones stay until clearMarkers clears the map.
     */
    override fun drawRoute(path: List<Point>) {
        googleMap?.let {
            val polylineOptions = PolylineOptions()
            polylineOptions.addAll(path.map { point -> LatLng(point.lat, point.lng) })
            polylineOptions.color(getColor(context, ColorRes.jade))
            it.addPolyline(polylineOptions)
        }
    }

    override fun addMarker(model: MarkerModel) {
        googleMap?.addMarker(
            MarkerOptions()
                .position(model.point.toLatLng())
                .title(model.name)
                .icon(createMarkerIcon(context, model.icon))
        )?.tag = "route_point_tag"
    }

    override fun addMarkerThen(
        model: MarkerModel,
        onError: () -> Unit
    ) {
        // Later calls only move the existing marker, so name and icon changes are ignored. If
        // googleMap is null, driverMarker stays null and the next call tries again. onError fires
        // only when creation throws.
        if (driverMarker == null) {
            try {
                val options = MarkerOptions()
                    .title(model.name)
                    .position(model.point.toLatLng())
                    .icon(createMarkerIcon(context, model.icon))
                    .anchor(0.5f, 0.5f)
                driverMarker = googleMap?.addMarker(options)?.apply {
                    tag = "driver_marker_tag"
                }
            } catch (_: Throwable) {
                onError.invoke()
            }
        } else {
            driverMarker?.position = model.point.toLatLng()
        }
    }

    override fun moveCamera(point: Point, zoom: Float) {
        googleMap?.let {
            val onBottomSheetHeight = settings?.onBottomSheetHeight
            val screenPoint = it.projection.toScreenLocation(point.toLatLng())
            // The target moves half the sheet height down in screen pixels, so the point ends up
            // above centre, in the visible area. With an 800 px sheet and the point at y=1000, the
            // target becomes the location at y=1400.
            screenPoint.y += (onBottomSheetHeight?.invoke() ?: 0) / 2
            run {
                val update = runCatching {
                    CameraPosition.builder()
                        .target(it.projection.fromScreenLocation(screenPoint))
                        .zoom(zoom)
                        .bearing(it.cameraPosition.bearing)
                        .build()
                }.getOrNull()?.let { cameraPosition -> CameraUpdateFactory.newCameraPosition(cameraPosition) }
                if (update != null) {
                    // Animates over 400 ms and keeps the current bearing.
                    it.animateCamera(update, 400, null)
                }
            }
        }
    }

    override fun centerOnUser() {
        // Does nothing until a driver marker exists.
        driverMarker?.let {
            moveCamera(it.position.toPoint(), 16f)
        }
    }

    override fun removeAllOverlays() {
        // Turns on the my-location layer while hiding its button and the compass; it needs
        // location permission granted.
        googleMap?.isMyLocationEnabled = true
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.uiSettings?.isCompassEnabled = false
    }

    class MarkerInfoWindowAdapter(private val mapController2: MapController2) : GoogleMap.InfoWindowAdapter {

        override fun getInfoContents(marker: Marker): View? {
            return null
        }

        /**
         * Returning null here, followed by null from getInfoContents, leaves the default window.
         * That applies to the driver marker and to route points with blank titles.
         */
        override fun getInfoWindow(marker: Marker): View? {
            val tag = marker.tag
            val title = marker.title
            if (tag == "route_point_tag" && !title.isNullOrBlank()) {
                val contentView = LayoutInflater.from(mapController2.context).inflate(
                    LayoutIds.item_map_info_window,
                    null
                )
                contentView?.let {
                    contentView.findViewById<TextView>(ViewIds.titleText).text = title
                    return contentView
                }
            }
            return null
        }

    }

    private fun Point.toLatLng(): LatLng {
        return LatLng(lat, lng)
    }

    private fun LatLng.toPoint(): Point {
        return Point(latitude, longitude)
    }

    override fun release() {
        // Only the driver marker goes; polylines and route markers remain.
        driverMarker?.remove()
        driverMarker = null
    }

    private fun getTopPadding(): Int {
        return this.settings?.screenPaddings?.top ?: 0
    }

    override fun setPaddings(paddings: PaddingsModel) {
        // Replaces the bottom-sheet padding set in onMapReady.
        googleMap?.let {
            it.setPadding(paddings.left, paddings.top, paddings.right, paddings.bottom)
        }
    }

    companion object
}
