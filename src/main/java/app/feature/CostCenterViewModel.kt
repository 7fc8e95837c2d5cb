/*
 * Backs the cost center screen by running paged searches through CostCenterPagingRepository and
 * exposing the pages and error events as LiveData. onStart begins a search with empty text, and
 * each later search disposes the one before. A true value from the Cache stream becomes an
 * ErrorEvent. Choosing a cost center writes its title into the booking's additional-data model,
 * calls update on it and resetForm on the interactor, then goes back through the router.
 */
package app.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.rxjava2.cachedIn
import app.book.account.BookingContract
import logging.Logger
import app.messaging.NetworkStateManager
import app.common.Router
import app.lanvovio.Cache
import app.lanvovio.CostCenterPagingRepository
import app.navigation.ScreenNavigator
import list.BaseViewModel
import list.ErrorEvent
import app.photo.files.applySchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyDataModel
import ru.belrolia.iwayapp.domain.model.common.UIStateModel
import ru.belrolia.iwayapp.domain.model.costCenter.CostCenter
import ru.belrolia.iwayapp.ui.modules.main.BottomNavigationScreens

class CostCenterViewModel(
    private val getCostCenterUseCase: CostCenterPagingRepository,
    private val bookFindInteractor: BookingContract,
    private val observeIs5xxUseCase: Cache,
    private val router: Router,
    private val networkStateManager: NetworkStateManager
) : BaseViewModel() {



    /**
     * Fetched from the interactor on first access, which is the first updateCostCenter call, and
     * reused after that.
     */
    private val uiState: UIStateModel<*> by lazy { bookFindInteractor.getAdditionallyModel(false) }

    /**
     * Only this class posts to it; the fragment gets the read-only state.
     */
    private val stateLiveData = MutableLiveData<PagingData<CostCenter>>()
    private val state: LiveData<PagingData<CostCenter>> = stateLiveData
    /**
     * The live search subscription, also added to disposables so it ends with the view model even
     * if no new search replaces it.
     */
    private var searchDisposable: Disposable? = null
    fun searchCostCenters(text: String?) {
        // Each call disposes the previous search's subscription. cachedIn keeps loaded pages in
        // viewModelScope, and postValue lets results arrive off the main thread.
        searchDisposable?.dispose()
        searchDisposable = getCostCenterUseCase.getCostCenterPagingData(text ?: "")
            .cachedIn(viewModelScope)
            .applySchedulers()
            .subscribeBy(onError = ::logThrowable, onNext = ::postBookFind)
            .addTo(disposables)
    }

    private fun logThrowable(it: Throwable) {
        Logger.d(it)
    }

    private fun postBookFind(it: PagingData<CostCenter>) {
        // postValue works from any thread. If several pages are posted before the main thread
        // runs, only the last one is delivered.
        stateLiveData.postValue(it)
    }

    private val eventLiveData = MutableLiveData<ErrorEvent>()
    private val events: LiveData<ErrorEvent> = eventLiveData
    override fun onCreate() {
        // Only a true emission posts an ErrorEvent.
        observeIs5xxUseCase()
            .subscribeBy(onError = ::printError, onNext = ::emitNetworkEvent)
            .addTo(disposables)
    }

    override fun onStart() {
        // Every onStart runs a fresh search with empty text, replacing the results of any earlier
        // query.
        searchCostCenters(null)
    }

    private fun emitNetworkEvent(boolean: Boolean) {
        if (boolean) eventLiveData.postValue(ErrorEvent())
    }

    private fun printError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    fun state(): LiveData<PagingData<CostCenter>> {
        return state
    }
    fun events(): LiveData<ErrorEvent> {
        return events
    }

    fun isNetworkAvailable(): Boolean {
        // Read once by the fragment's onStart to decide whether to open the search field.
        return networkStateManager.isConnected
    }

    open fun navigateBack() {
        router.back()
    }

    fun navigateToRides() {
        router.open(
            ScreenNavigator.mainScreens(
                BottomNavigationScreens.Rides()
            )
        )
    }

    fun updateCostCenter(title: String) {
        ((uiState.dataModel as AdditionallyDataModel).model).costCenterString = title

        uiState.update()

        bookFindInteractor.resetForm()
        navigateBack()
    }
}
