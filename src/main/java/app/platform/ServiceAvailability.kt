/*
 * Records which of Google and Huawei mobile services are present on the device and initializes the
 * matching SDK for each one. It also answers the enabled checks used by the other platform
 * helpers. initServices has to run first: until then the set is empty and every check returns
 * false.
 */
package app.platform

import android.app.Application
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.agconnect.AGConnectInstance
import com.huawei.hms.api.HuaweiApiAvailability
import mf.f_2
import ru.belrolia.iwayapp.domain.model.services.TypeService

/**
 * Detects which mobile service frameworks (GMS / HMS) are available and
 * initializes the corresponding SDKs.
 */
object ServiceAvailability {
    private val enabledServices = mutableSetOf<TypeService>()
    private val enabledServicesSnapshot: Set<TypeService> = enabledServices.toSet()

    private fun isGoogleServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val errorCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return errorCode == ConnectionResult.SUCCESS
    }

    private fun isHuaweiServicesAvailable(context: Context): Boolean {
        val huaweiApiAvailability = HuaweiApiAvailability.getInstance()
        val errorCode = huaweiApiAvailability.isHuaweiMobileServicesAvailable(context)
        // 0 means the services are available
        return errorCode == 0
    }

    fun initServices(app: Application) {
        // Clearing first makes a repeated call reflect only the current device state instead of
        // adding to earlier results.
        enabledServices.clear()

        // The two checks run independently, so a device can end up with both services enabled.
        if (isGoogleServicesAvailable(app)) {
            f_2.q(app)
            enabledServices += TypeService.Google
        }

        if (isHuaweiServicesAvailable(app)) {
            AGConnectInstance.initialize(app)
            enabledServices += TypeService.Huawei
        }
    }

    fun isGoogleEnabled(): Boolean {
        return TypeService.Google in enabledServices
    }

    fun isHuaweiEnabled(): Boolean {
        return TypeService.Huawei in enabledServices
    }

    fun isHuaweiOnly(): Boolean {
        // True only when Huawei is the single entry, that is, Huawei is enabled and Google is not.
        return enabledServices.size == 1 && isHuaweiEnabled()
    }
}
