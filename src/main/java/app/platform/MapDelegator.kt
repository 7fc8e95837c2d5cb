/*
 * Forwards every MapController call to one implementation chosen lazily from the enabled mobile
 * services, so callers use a single map API on any device. When neither service is enabled, each
 * call silently does nothing: isReady reports false, createMapFragment returns null and the
 * onMapReady callback is never invoked. Because the delegate is fixed after first use, calls such
 * as addMarker or moveCamera reach the same instance that created the fragment.
 */
package app.platform

import android.content.Context
import androidx.fragment.app.Fragment
import ru.belrolia.iwayapp.domain.model.services.MapSettingsModel
import ru.belrolia.iwayapp.domain.model.services.MarkerModel
import ru.belrolia.iwayapp.domain.model.services.PaddingsModel
import ru.belrolia.iwayapp.domain.model.trip.Point

/**
 * Delegates [MapController] calls to the Google or Huawei implementation,
 * whichever service is enabled.
 */
class MapDelegator(private val context: Context) : MapController {

    /**
     * Google takes priority over Huawei when both are enabled. The choice is fixed at first
     * access, so initServices has to run before the first map call for either implementation to be
     * picked.
     */
    private val delegate: MapController? by lazy {
        when {
            ServiceAvailability.isGoogleEnabled() -> MapController2(context)
            ServiceAvailability.isHuaweiEnabled() -> HuaweiMapController(context)
            else -> null
        }
    }

    private val provider get() = delegate

    override fun onMapReady(onReady: () -> Unit) {
        provider?.onMapReady(onReady)
    }

    override fun addMarker(model: MarkerModel) {
        provider?.addMarker(model)
    }

    override fun addMarkerThen(
        model: MarkerModel,
        onError: () -> Unit,
    ) {
        provider?.addMarkerThen(model, onError)
    }

    override fun removeAllOverlays() {
        provider?.removeAllOverlays()
    }

    override fun drawRoute(path: List<Point>) {
        provider?.drawRoute(path)
    }

    override fun moveCamera(point: Point, zoom: Float) {
        provider?.moveCamera(point, zoom)
    }

    override fun focusPoint(point: Point) {
        provider?.focusPoint(point)
    }

    override fun centerOnUser() {
        provider?.centerOnUser()
    }

    override fun zoomToFit() {
        provider?.zoomToFit()
    }

    override fun clearRoute() {
        provider?.clearRoute()
    }

    override fun clearMarkers() {
        provider?.clearMarkers()
    }

    override fun setPaddings(paddings: PaddingsModel) {
        provider?.setPaddings(paddings)
    }

    override fun isReady(): Boolean = provider?.isReady() ?: false

    override fun release() {
        provider?.release()
    }

    override fun createMapFragment(settings: MapSettingsModel): Fragment? =
        provider?.createMapFragment(settings)
}
