package app.platform

import android.Manifest
import android.content.Context
import app.photo.files.AppUtils
import ru.belrolia.iwayapp.domain.model.trip.Point

/**
 * Platform-specific location provider.
 */
abstract class LocationProvider2(private val context: Context) {

    /**
     * Проверяет, выданы ли разрешения на приблизительное и точное местоположение
     */
    fun hasLocationPermission(
    ): Boolean = AppUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) &&
        AppUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Получаем координаты
     */
    abstract fun getLocation(): Point?

    /**
     * Проверяет, включен ли GPS
     */
    abstract fun isLocationEnabled(): Boolean

    /**
     * Запрос на получение текущих координат
     */
    abstract fun requestLocation(location: (Point) -> Unit)

    /**
     * Прекращаем получение обновления координатов
     */
    abstract fun stopLocationUpdates()
}
