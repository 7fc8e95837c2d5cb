/*
 * Exposes two LiveData flags, errorVisibility via getErrorState and buttonEnabled via
 * getLoadingState, computed from whether a session token is present and whether the trip returned
 * by findTripForReview is empty. refresh starts the request and adds its subscription to
 * disposables; failures are only logged and leave both values unchanged.
 */
package app.selderex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.AppApi
import app.prefs.AppSettings
import logging.Logger2
import list.ValueEvent
import reactive.addTo
import reactive.subscribeBy
import cleanup.DisposableBag
import ru.belrolia.iwayapp.domain.model.trip.Trip

internal class WelneLiaViewModel(
        private val preferenceWrapper: AppSettings,
        private val webServiceRepository: AppApi
) : StatusSource {
    private val disposables = DisposableBag()
    private val errorVisibility = MutableLiveData<ValueEvent<Boolean>>()
    override fun getErrorState(): LiveData<ValueEvent<Boolean>> = errorVisibility
    private val buttonEnabled = MutableLiveData<ValueEvent<Boolean>>()

    override fun getLoadingState(): LiveData<ValueEvent<Boolean>> = buttonEnabled

    private fun logError(throwable: Throwable) {
        Logger2.logError(throwable)
    }

    private fun onTripLoaded(trip: Trip) {
        // Without a token and with an empty trip, the button follows debug mode and the error
        // shows unless debug mode or an outdated version is set; with debug and outdated both
        // false that gives button false, error true. A non-empty trip sets both to false in either
        // branch.
        if (preferenceWrapper.sessionToken.isEmpty()) {
            if (trip.isEmpty()) {
                buttonEnabled.value = ValueEvent(preferenceWrapper.isDebugMode)

                errorVisibility.value = ValueEvent(!(preferenceWrapper.isDebugMode || preferenceWrapper.isVersionOutdated))
            } else {
                errorVisibility.value = ValueEvent(false)
                buttonEnabled.value = ValueEvent(false)
            }
        } else {
            if (trip.isEmpty()) {
                buttonEnabled.value = ValueEvent(true)
                errorVisibility.value = ValueEvent(false)
            } else {
                errorVisibility.value = ValueEvent(false)

                buttonEnabled.value = ValueEvent(false)
            }
        }

    }

    override fun refresh() {
        webServiceRepository.findTripForReview()
                .subscribeBy(this::logError, this::onTripLoaded)
                .addTo(disposables)
    }
}
