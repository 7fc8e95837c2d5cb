package app.di4

import androidx.lifecycle.b0_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.y_2
import app.lanvovio.Cache
import app.data.DataSource
import app.data.FlowSource
import app.photo.files.RxUtils
import app.prefs.AppSettings
import app.remote.ListSingleSource
import app.remote.ObservableToggle
import app.remote.ObservableTrigger
import pagecache.PageCache
import list.BaseViewModel
import list.ErrorEvent
import list.ValueEvent
import logging.Logger2
import messages.MessageHistory
import okhttp3.ResponseBody
import routing.Router
import ru.belrolia.iwayapp.domain.model.notification.offers.OffersNotification
import app.booking3.addTo
import app.booking3.subscribeObservable
import app.booking3.subscribeSingle
import app.booking3.subscribeStream

class NotificationsViewModel(
    private val ednaMessageHistoryUseCase: FlowSource<MessageHistory>,
    private val observeIs5xxUseCase: Cache,
    private val observeIsHasUnreadRidesNotificationUseCase: ObservableTrigger,
    private val batchUpdateStatusNotificationUseCase: ListSingleSource,
    private val observeItemNotificationIsOpenUseCase: ObservableToggle,
    private val observeIsHasUnreadOffersNotificationUseCase: DataSource<Boolean>,
    private val preferenceWrapper: AppSettings,
    private val router: Router,
) : BaseViewModel() {

    private val mutableHistory = b0_2<MessageHistory>()
    val history: y_2<MessageHistory> = mutableHistory
    private val mutableUnreadRides = b0_2<ValueEvent<Boolean>>()
    val unreadRides: y_2<ValueEvent<Boolean>> = mutableUnreadRides
    private val mutableOffersSeen = b0_2<ErrorEvent>()
    val offersSeen: y_2<ErrorEvent> = mutableOffersSeen
    private val mutableNoticeOpen = b0_2<ErrorEvent>()
    val noticeOpen: y_2<ErrorEvent> = mutableNoticeOpen

    private val pendingItems = ArrayList<Any>()

    /**
     * Both subscriptions are added to disposables, so they live only as long as that container is
     * kept undisposed.
     */
    override fun onCreate() {
        observeIs5xxUseCase
            .invoke()
            .subscribeObservable(onError = { printError(it) }, onNext = { onOffersSeen(it) })
            .addTo(disposables)

        // This toggle stream is what drives unreadRides and, when it emits true, also reloads
        // history.
        RxUtils.prepareObservable(observeItemNotificationIsOpenUseCase.invoke())
            .subscribeObservable(onError = { logFailure(it) }, onNext = { onUnreadRidesChanged(it as Boolean) })
            .addTo(disposables)
    }

    /**
     * A new ErrorEvent is posted for every emission, whatever the Boolean value.
     */
    private fun onOffersSeen(data: Boolean) {
        mutableOffersSeen.n(ErrorEvent())
    }

    fun sendBatchStatusUpdate() {
        val items = ArrayList<Any>()
        pendingItems.clear()
        if (items.isNotEmpty()) {
            RxUtils.prepareSingle(batchUpdateStatusNotificationUseCase.fetch(items))
                .subscribeSingle(onError = { logRequestFailure(it) }, onSuccess = { clearPending(items, it as ResponseBody) })
                .addTo(disposables)
        }
    }

    fun markOffersRead() {
        observeIsHasUnreadOffersNotificationUseCase.clear()
    }

    fun onOfferOpened(item: OffersNotification) {
        preferenceWrapper.setStoredId(item.messageId.toLong())
    }

    /**
     * The stream is bound to viewModelScope and also added to disposables. Each call adds one more
     * subscription.
     */
    fun fetchHistory() {
        RxUtils.prepareStream(PageCache.cache(ednaMessageHistoryUseCase.invoke(), viewModelScope))
            .subscribeStream(onError = { logUpdateFailure(it) }, onNext = { onHistoryLoaded(it as MessageHistory) })
            .addTo(disposables)
    }

    /**
     * Runs only after a successful batch response, and the body is not read. It fires the rides
     * trigger first, then empties both the shared pending list and the list that was sent.
     */
    private fun clearPending(
        items: MutableList<Any>,
        data: ResponseBody,
    ) {
        observeIsHasUnreadRidesNotificationUseCase.trigger()
        pendingItems.clear()
        items.clear()
    }

    /**
     * History is published before the open event, so an observer reacting to noticeOpen can
     * already read the new history value.
     */
    private fun onHistoryLoaded(data: MessageHistory) {
        mutableHistory.n(data)
        mutableNoticeOpen.n(ErrorEvent())
    }

    /**
     * The flag is always published. Only a true value starts another history fetch, so repeated
     * true emissions start repeated fetches.
     */
    private fun onUnreadRidesChanged(data: Boolean) {
        mutableUnreadRides.n(ValueEvent(data))
        if (data) {
            fetchHistory()
        }
    }

    private fun printError(e: Throwable) = e.printStackTrace()

    private fun logFailure(e: Throwable) = Logger2.log(e)

    private fun logRequestFailure(e: Throwable) = Logger2.log(e)

    private fun logUpdateFailure(e: Throwable) = Logger2.log(e)
}
