/*
 * Supplies device location in two ways. A one-shot read takes the last known fixes from
 * LocationManager and keeps the most accurate one. Continuous updates come through the fused
 * location client and are delivered on the main looper. requestLocation stores the client and
 * callback it registers, and stopLocationUpdates uses those same references to unregister and then
 * clear them. isLocationEnabled only reports whether the GPS or network provider is switched on.
 */
package app.platform

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.photo.files.hasPermission
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import ru.belrolia.iwayapp.domain.model.trip.Point

class LocationProvider3(private val context: Context) : LocationProvider2(context) {
    private var locationCallback: LocationCallback? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null

    @SuppressLint("MissingPermission")
    override fun getLocation(): Point? {
        // Returns null before any provider is queried when the service is unavailable or
        // hasLocationPermission() is false.
        val locationManager =
            (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
                ?.takeIf { this.hasLocationPermission() }
                ?: return null
        // Only enabled providers are asked, and those with no cached fix drop out. The smallest
        // accuracy radius wins, so a 5 m GPS fix beats a 40 m network fix. The result is null when
        // no provider has a fix.
        val bestProvider = locationManager.getProviders(true)
            .asSequence()
            .mapNotNull { provider: String -> locationManager.getLastKnownLocation(provider) }
            .minByOrNull { obj: Location -> obj.accuracy }
        return bestProvider?.let { Point(bestProvider.latitude, bestProvider.longitude) }
    }

    /**
     * Returns false when LocationManager cannot be obtained; location permission is not checked
     * here.
     */
    override fun isLocationEnabled(): Boolean {
        val locationManager =
            ContextCompat.getSystemService(context, LocationManager::class.java) ?: return false
        val req1 = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val req2 = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return req1 || req2
    }

    @SuppressLint("MissingPermission")
    override fun requestLocation(location: (Point) -> Unit) {
        // Without fine-location permission the call does nothing and the callback is never
        // invoked.
        if (context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Asks for high-accuracy updates every 5000 ms, accepting them as often as every 3000
            // ms.
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000)
                .apply {
                    setMinUpdateIntervalMillis(3000)
                }

            // The client and callback are kept so that stopLocationUpdates can unregister this
            // exact callback. A second call unregisters the previous callback and replaces the stored references.
            locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
            LocationUpdateCallback(location).also {
                // A client is fetched on each call, and because results arrive on the main looper
                // the callback runs on the main thread.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(context).also { client ->
                    client.requestLocationUpdates(
                        request.build(),
                        it,
                        Looper.getMainLooper()
                    )
                }
                this.locationCallback = it
            }
        }
    }

    override fun stopLocationUpdates() {
        // A second call does nothing more, because both references are already null.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        fusedLocationClient = null
        locationCallback = null
    }

    /**
     * Passes on only the newest location of each batch and skips results that carry none.
     */
    class LocationUpdateCallback(private val onLocation: (Point) -> Unit): LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)

            locationResult.lastLocation?.let { location ->
                onLocation.invoke(Point(location.latitude, location.longitude))
            }
        }

    }
}
