/*
 * Picks a support phone number, preferring one tied to the current location, and opens the dialer
 * through the router. When location permission is missing it posts an ErrorEvent for the fragment
 * instead of dialing.
 */
package ui.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.navigation.ScreenNavigator
import app.phone.GetPhoneDispatcherUseCase
import app.platform.LocationProvider2
import list.BaseViewModel
import list.ErrorEvent
import ya.m_2

class SupportViewModel(
    private val getPhoneDispatcherUseCase: GetPhoneDispatcherUseCase,
    private val mLocationService: LocationProvider2,
    private val router: m_2
) : BaseViewModel() {

    private val mutableLiveData = MutableLiveData<ErrorEvent>()

    val liveData: LiveData<ErrorEvent> = mutableLiveData

    fun callSupport() {
        // A null location, or a null from getPhoneForPoint, falls back to the use case's default
        // invocation.
        val phoneNumber = mLocationService.getLocation()?.let { point ->
            getPhoneDispatcherUseCase.getPhoneForPoint(point)
        } ?: getPhoneDispatcherUseCase()

        openUrl(phoneNumber)
    }

    private fun openUrl(url: String) {
        router.f(ScreenNavigator.dialPhone(url))
    }

    fun checkLocationAndProceed() {
        if (mLocationService.hasLocationPermission()) {
            callSupport()
        } else {
            mutableLiveData.value = ErrorEvent()
        }
    }
}
