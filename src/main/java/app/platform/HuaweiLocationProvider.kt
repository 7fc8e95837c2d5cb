/*
 * Supplies device positions in two ways. The first is a one-shot best cached fix read from the
 * platform LocationManager. The second is continuous high-accuracy updates from the Huawei fused
 * client. requestLocation and stopLocationUpdates share the client and callback fields, so at most
 * one subscription is kept.
 */
package app.platform

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.photo.files.hasPermission
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import ru.belrolia.iwayapp.domain.model.trip.Point

class HuaweiLocationProvider(private val context: Context) : LocationProvider2(context) {

    private var locationCallback: LocationCallback? = null
    private var fusedClient: FusedLocationProviderClient? = null

    /**
     * Returns null when there is no LocationManager, hasLocationPermission is false, or no enabled
     * provider has a cached fix. Otherwise it picks the fix with the smallest accuracy radius: a
     * gps fix at 5 m beats a network fix at 40 m.
     */
    override fun getLocation() =
        context.getSystemService(Context.LOCATION_SERVICE)?.let { it as? LocationManager }?.takeIf { hasLocationPermission() }?.run {
            getProviders(true)
                .asSequence()
                .mapNotNull { lastKnownLocation(this, it) }
                .minByOrNull { it.accuracy }
                ?.run { Point(latitude, longitude) }
        }

    private fun lastKnownLocation(locationManager: LocationManager, provider: String) = locationManager.getLastKnownLocation(provider)


    override fun isLocationEnabled(): Boolean =
        context.let { ContextCompat.getSystemService(it, LocationManager::class.java) }?.let { locationManager ->
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            gpsEnabled || networkEnabled
        } ?: false

    override fun requestLocation(onLocation: (Point) -> Unit) {
        // Without fine location permission the call does nothing, and onLocation is never invoked.
        if (context.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            val locationRequest: LocationRequest = LocationRequest().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                // The interval is in milliseconds, so updates are requested about every 3 seconds.
                interval = 3000
            }
            // Cancels any earlier subscription first, so callbacks from a previous request stop
            // firing.
            stopLocationUpdates()
            val callback = LocationUpdateCallback(onLocation)
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
            // Updates arrive on the main looper, so onLocation runs on the UI thread.
            fusedClient?.requestLocationUpdates(
                locationRequest,
                callback, Looper.getMainLooper()
            )
            locationCallback = callback
        }
    }

    override fun stopLocationUpdates() {
        // Unsubscribes only when both fields are set. The fields are cleared either way, so
        // repeated calls just leave them null.
        locationCallback?.let { callback -> fusedClient?.removeLocationUpdates(callback) }
        fusedClient = null
        locationCallback = null
    }

    class LocationUpdateCallback(
        private val onLocation: (Point) -> Unit
    ) : LocationCallback() {
        /**
         * Forwards only the newest location of each batch; results without lastLocation are
         * ignored.
         */
        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            // Получаем последнюю доступную локацию из результата
            result.lastLocation?.let { location ->
                onLocation(Point(location.latitude, location.longitude))
            }
        }
    }
}
