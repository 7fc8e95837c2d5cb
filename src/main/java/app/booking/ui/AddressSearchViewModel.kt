/*
 * Exposes address-search suggestions, an empty-result flag and a hint flag to the UI as LiveData.
 * onCreate subscribes to findAddressInteractor, whose lists go through publishAddresses, and to
 * bookFindInteractor.observeRoutes, whose values go through showHint. searchAddress only sends the
 * query, so its results arrive through the subscription made in onCreate, which must run first.
 */
package app.booking.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.a
import no.l
import app.photo.files.applySchedulers
import app.book.account.BookingContract
import app.book.account.PaymentFlowView
import list.BaseViewModel
import list.ValueEvent
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import timber.log.Timber

/** One suggestion of the address search sheet. */
typealias AddressSearchItem = GoogleAddress

class AddressSearchViewModel(
    private val findAddressInteractor: PaymentFlowView,
    private val bookFindInteractor: BookingContract
) : BaseViewModel() {

    private val addressesState = MutableLiveData<ValueEvent<List<AddressSearchItem>>>()
    val addresses: LiveData<ValueEvent<List<AddressSearchItem>>> = addressesState

    private val emptyState = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = emptyState

    private val hintState = MutableLiveData<Boolean>()
    val hintVisibility: LiveData<Boolean> = hintState

    override fun onCreate() {
        // Each list that arrives replaces the shown addresses. Errors go to Timber.Forest::d and do not
        // touch the UI state here.
        findAddressInteractor.getPaymentSettings()
            .applySchedulers()
            .l(errors = Timber.Forest::d,
                onNext = { items ->
                    publishAddresses(items)
                })
            .a(disposables)

        bookFindInteractor.observeRoutes().l(
            onNext = { show -> showHint(show) }
        ).a(disposables)
    }

    fun searchAddress(input: String, userId: String, lng: String?, placeId: String) {
        // Cleared before the length check, so even a query that is too short hides an earlier
        // empty-result state.
        emptyState.value = false
        // Queries of 0 or 1 characters, such as "a", stop here without a request, while "ab" is
        // sent.
        if (input.length < 2) {
            return
        }

        findAddressInteractor.showPaymentResult(input, userId, lng, placeId)
    }

    private fun publishAddresses(items: List<AddressSearchItem>) {
        // An empty result list sets empty to true, and any non-empty list sets it back to false.
        emptyState.value = items.isEmpty()
        addressesState.value = ValueEvent(items)
    }

    private fun showHint(show: Boolean) {
        // LiveData values must be set on the main thread, so the write is launched on
        // Dispatchers.Main in viewModelScope, whatever thread observeRoutes emits on.
        viewModelScope.launch(Dispatchers.Main) {
            hintState.value = show
        }
    }
}
