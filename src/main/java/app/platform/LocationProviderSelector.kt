/*
 * Forwards every LocationProvider2 call to one provider picked from the enabled mobile services;
 * when neither is enabled, getLocation returns null, isLocationEnabled returns false and the other
 * calls do nothing.
 */
package app.platform

import android.content.Context
import ru.belrolia.iwayapp.domain.model.trip.Point

/**
 * Delegates to the Google or Huawei location provider, whichever service is enabled.
 */
class LocationProviderSelector(private val context: Context) :
    LocationProvider2(context) {

    /**
     * Chosen once, on first access, with Google winning when both are enabled; later changes in
     * ServiceAvailability do not swap it.
     */
    private val delegate: LocationProvider2? by lazy {
        when {
            ServiceAvailability.isGoogleEnabled() -> LocationProvider3(context)
            ServiceAvailability.isHuaweiEnabled() -> HuaweiLocationProvider(context)
            else -> null
        }
    }

    private val provider get() = delegate

    override fun getLocation(): Point? = provider?.getLocation()

    override fun isLocationEnabled(): Boolean = provider?.isLocationEnabled() ?: false

    override fun requestLocation(location: (Point) -> Unit) {
        provider?.requestLocation(location)
    }

    override fun stopLocationUpdates() {
        provider?.stopLocationUpdates()
    }
}
