/*
 * Shows pages of notifications to the screen and reports notifications as read in one batch.
 * onCreate subscribes to two streams. The first posts an unread event on every emission. The
 * second posts its Boolean as a ValueEvent and, when the value is true, calls loadNotifications.
 * Each load replaces the previous page subscription, and every page it emits posts both the page
 * data and an open event. Callers fill notificationList, and sendPushRecords drains it into one
 * batch request.
 */
package app.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lanvovio.Cache
import app.navigation.ScreenNavigator
import app.photo.files.RxUtils
import app.remote.FlowableSupplier
import app.remote.ListSingleSource
import app.remote.ObservableToggle
import app.remote.ObservableTrigger
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import list.BaseViewModel
import list.ErrorEvent
import list.ValueEvent
import logging.Logger2
import pagecache.PageCache
import pagedata.PageData
import routing.Router
import rxutil.DisposableUtils
import rxutil.RxSubscribers
import ru.belrolia.iwayapp.domain.model.notification.rides.RidesNotification
import ru.belrolia.iwayapp.domain.model.push.PushRecordRequest

class NotificationViewModel(
    private val notificationUseCase: FlowableSupplier,
    private val observeIs5xxUseCase: Cache,
    private val observeIsHasUnreadNotificationUseCase: ObservableTrigger,
    private val batchUpdateStatusNotificationUseCase: ListSingleSource,
    private val observeItemNotificationIsOpenUseCase: ObservableToggle,
    private val router: Router
) : BaseViewModel() {
    /**
     * Holds the current page subscription, so that a reload can dispose it before subscribing
     * again.
     */
    private var disposable: Disposable? = null
    private val _notifications = MutableLiveData<PageData>()
    val notifications: LiveData<PageData> = _notifications

    private val _is5xx = MutableLiveData<ValueEvent<Boolean>>()
    val is5xx: LiveData<ValueEvent<Boolean>> = _is5xx

    private val _unread = MutableLiveData<ErrorEvent>()
    val unread: LiveData<ErrorEvent> = _unread

    private val _open = MutableLiveData<ErrorEvent>()
    val open: LiveData<ErrorEvent> = _open
    /**
     * Filled from outside; sendPushRecords is its only reader here and empties it on every call.
     */
    val notificationList: MutableList<RidesNotification> = mutableListOf()

    fun openScreen(position: Int) {
        // The position is widened to Long and passed with 0 to the route builder.
        router.navigateTo(ScreenNavigator.routeScreen(position.toLong(), 0))
    }

    fun sendPushRecords() {
        // Builds one request per listed notification, each with the constant 3 and the current
        // local time in yyyy-MM-dd HH:mm:ss form.
        val requests = mutableListOf<PushRecordRequest>()
        notificationList.forEach { item ->
            val messageId = item.messageId
            if (messageId != null) {
                requests.add(
                    PushRecordRequest(
                        3,
                        messageId,
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(Calendar.getInstance().time)
                    )
                )
            } else {
                // Without a message id, the request carries null in that slot and adds the item's
                // own id instead, so no entry is dropped.
                requests.add(
                    PushRecordRequest(
                        3,
                        null,
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(Calendar.getInstance().time),
                        item.id
                    )
                )
            }
        }
        // The list is cleared before the batch is sent, so these items are not queued again
        // whatever the result; an empty list sends nothing.
        notificationList.clear()
        if (requests.isNotEmpty()) {
            DisposableUtils.addTo(
                RxSubscribers.subscribeSingle(
                    RxUtils.prepareSingle(
                        batchUpdateStatusNotificationUseCase.fetch(requests)
                    ),
                    {
                        Logger2.log(it)
                    }, {
                    // This callback fires the unread-state trigger and then clears the local
                    // request list.
                    observeIsHasUnreadNotificationUseCase.trigger()
                    requests.clear()
                }),
                disposables
            )
        }
    }

    override fun onCreate() {
        DisposableUtils.addTo(
            RxSubscribers.subscribeObservable(
                observeIs5xxUseCase.invoke(),
                onError = { it.printStackTrace() },
                onNext = { _unread.postValue(ErrorEvent()) }),
            disposables
        )
        DisposableUtils.addTo(
            RxSubscribers.subscribeObservable(
                RxUtils.prepareObservable(observeItemNotificationIsOpenUseCase.invoke()),
                onError = {
                    Logger2.log(it)
                },
                onNext = {
                    _is5xx.postValue(ValueEvent(it as Boolean))
                    if (it) {
                        loadNotifications()
                    }
                }),
            disposables
        )
    }


    fun loadNotifications() {
        // Disposing first keeps at most one page stream alive; the new subscription is also added
        // to disposables.
        disposable?.dispose()
        disposable = DisposableUtils.addTo(
            RxSubscribers.subscribeFlowable(
                RxUtils.prepareStream(
                    PageCache.cache(notificationUseCase.invoke(), viewModelScope),
                ),
                onError = { Logger2.log(it) },
                onNext = {
                    _notifications.postValue(it)
                    _open.postValue(ErrorEvent())
                }),
            disposables
        )
    }
}
