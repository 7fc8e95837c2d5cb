/*
 * Runs a trip chat screen by loading paged history from the chat API, joining a real-time
 * messaging channel for live messages, and handing results to the view as one-shot LiveData
 * events. joinChannel stores the channel name and trip id that paging, sending, the trip-status
 * timer and reconnects all read later, so it has to run before those calls for them to target the
 * right trip. A sent message is first stored through the chat API and then published on the
 * channel. Received messages arrive through the event listener. onCleared clears the
 * subscriptions, detaches the listener and deletes attachment files.
 */
package chat

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.AppApi
import app.api.ChatApi
import app.driver.TripRepository
import app.messaging.ChatManager
import app.photo.files.FileUriModel
import app.photo.files.deleteFilesAsync
import app.prefs.AppSettings
import app.trip3.ChatRtmLoginUseCase
import io.reactivex.disposables.CompositeDisposable
import list.BaseViewModel
import list.ValueEvent
import fu.l_2
import fu.r_2
import fu.s_2
import hu.b_2
import io.agora.rtm.ErrorInfo
import io.agora.rtm.MessageEvent
import io.agora.rtm.PublishOptions
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmEventListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.SubscribeOptions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import no.a
import no.k
import no.l
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.domain.model.Person
import ru.belrolia.iwayapp.domain.model.chat.MessageBean
import ru.belrolia.iwayapp.services.DeviceStateReceiver as ConnectMqtt
import ru.belrolia.iwayapp.domain.model.chat.PaginationMessageChat
import ru.belrolia.iwayapp.domain.model.chat.MessageChat
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Trip
import io.reactivex.Flowable
import io.reactivex.Maybe
import timber.log.Timber
import xt.c_2
import ya.m_2

class ChatViewModel(
    private val mRouter: m_2,
    private val context: Context,
    private val chatManager: ChatManager,
    private val preferenceWrapper: AppSettings,
    private val webServerRepository: AppApi,
    private val mChatRepository: ChatApi,
    private val tripRepository: TripRepository,
    private val chatRtmLoginUseCase: ChatRtmLoginUseCase
) : BaseViewModel() {

    /**
     * Pairs each message with a flag: true for items from the first history page (currentPage 0),
     * false for received or locally sent messages.
     */
    private val messagesLive = MutableLiveData<ValueEvent<Pair<MessageBean, Boolean>>>()
    val messages: LiveData<ValueEvent<Pair<MessageBean, Boolean>>> = messagesLive

    /**
     * Carries items from pages after the first, plus a date-marker item with null user and message
     * once the last page arrives.
     */
    private val historyLive = MutableLiveData<ValueEvent<MessageBean>>()
    val historyMessages: LiveData<ValueEvent<MessageBean>> = historyLive

    /**
     * Set to true when a matching client is a viewer or when the trip reaches one of the status
     * codes checked in startUpdateTimer.
     */
    private val closeLive = MutableLiveData<ValueEvent<Boolean>>()
    val closeState: LiveData<ValueEvent<Boolean>> = closeLive

    private val onlineLive = MutableLiveData<ValueEvent<Boolean>>()
    val onlineState: LiveData<ValueEvent<Boolean>> = onlineLive

    /**
     * Posted true only by sendWithAttachment, after the server has accepted the message.
     */
    private val sendingStateLive = MutableLiveData<ValueEvent<Boolean>>()
    val sendingState: LiveData<ValueEvent<Boolean>> = sendingStateLive

    /**
     * Both are held outside the composite container so that startUpdateTimer and joinChannel can
     * dispose and replace their own subscription without touching the others.
     */
    private var disposableUpdate: Disposable? = null
    private var disposableLogin: Disposable? = null
    private var rtmClient: RtmClient? = null
    private var receiverRegistered = false
    /**
     * Zero-based page index sent to the API; pageCount is the total reported by the latest
     * response, and loadNextPage compares the two.
     */
    private var currentPage = 0
    private var pageCount = 0
    private var tripId = -1L
    /**
     * Computed once, when the object is created, as the current UTC time with the date and time
     * separated by a space and cut to 19 characters so fractional seconds are dropped; every page
     * request passes this same value.
     */
    private val startTime = l_2.now().withOffsetSameInstant(s_2.UTC).toZonedDateTime().toLocalDateTime().format(b_2.ISO_LOCAL_DATE_TIME)
        .replace("T", " ").substring(0, 19)
    private var canLoadMore = true
    /**
     * Compared in joinChannel to tell a rejoin from a first join.
     */
    private var channel = ""

    private val networkReceiver = ConnectMqtt()
    /**
     * Photos passed to sendWithAttachment are kept here so onCleared can delete their files.
     */
    private val attachments = ArrayList<FileUriModel>()
    private val disposables4 = CompositeDisposable()

    /**
     * Fetches the driver on a background scheduler and posts only the online flag; postValue is
     * used because LiveData allows it from any thread.
     */
    fun loadDriver(id: Long) {
        (webServerRepository.fetchReceipt(id) as Maybe<Driver>)
            .subscribeOn(oo.a_2.c())
            .k {
                onlineLive.postValue(ValueEvent(it.isOnline))
            }
            .a(disposables4)
    }

    /**
     * Requests page currentPage for the trip, with the id narrowed to Int, and turns each item
     * into a MessageBean whose payload is JSON holding imageUrl and text, the same shape that live
     * messages carry.
     */
    private fun loadHistory(id: Long) {
        (mChatRepository.getMessageChat(id.toInt(), startTime, currentPage) as Observable<PaginationMessageChat>)
            .doOnError {
                Timber.d(it)
                // A failed loadNextPage request leaves the gate closed, so the page number is
                // stepped back and the gate reopened; for example, a failed page 2 request leaves
                // currentPage at 1 so page 2 is requested again.
                if (!canLoadMore) {
                    currentPage -= 1
                    canLoadMore = true
                }
            }
            .onErrorResumeNext(Observable.empty<PaginationMessageChat>())
            .l {
                pageCount = it.pageCount
                it.items.forEach { message ->
                    val json = c_2()
                    json.O("imageUrl", message.image?.imageUrl)
                    json.O("text", message.text)
                    // The shift is the offset of the message's zone from UTC. For example, an
                    // offset of +03:00 adds 3 * 3,600,000 = 10,800,000 ms to createdAtDate.
                    val systemHour = l_2.now().atZoneSameInstant(r_2.systemDefault()).hour
                    val utcHour = l_2.now().atZoneSameInstant(s_2.UTC).hour
                    val messageZoneHour = l_2.now().atZoneSameInstant(l_2.parse(message.createdAt).offset.normalized()).hour
                    // Shifts the timestamp by the offset of the message's zone from UTC
                    val date = message.createdAtDate + l_2.parse(message.createdAt).offset.totalSeconds * 1000L
                    // Page 0 fills the main list; every later page goes to the history stream so
                    // the view can place those items separately.
                    if (currentPage != 0) {
                        val previousItem = MessageBean(message.userId.toString(), RtmMessage(json.toString().toByteArray(), RtmConstants.RtmMessageType.STRING.ordinal), date)
                        message.image?.let { image ->
                            previousItem.cacheFile = image.imageUrl
                        }
                        historyLive.value = ValueEvent(previousItem)
                    } else {
                        val itemLocal = MessageBean(message.userId.toString(), RtmMessage(json.toString().toByteArray(), RtmConstants.RtmMessageType.STRING.ordinal), date)
                        message.image?.let { image ->
                            itemLocal.cacheFile = image.imageUrl
                        }
                        messagesLive.value = ValueEvent(itemLocal to true)
                    }
                }
                // Detects the last page, for example when pageCount is 3 and the response's
                // currentPage is 2, and then adds a marker that carries the unshifted
                // createdAtDate of that page's final item.
                if (it.pageCount == it.currentPage + 1) {
                    val item = MessageBean(null, null, it.items.last().createdAtDate)
                    item.isShowDateTime = true
                    historyLive.value = ValueEvent(item)
                }
                // loadNextPage clears this flag before requesting, so only one page request runs
                // at a time. It is set again when a page arrives or the request fails.
                canLoadMore = true
            }
            .a(disposables4)
    }

    /**
     * The flag is set only after registration succeeds, so unregisterNetworkReceiver never
     * unregisters a receiver that was not registered; failures are only logged.
     */
    fun registerNetworkReceiver() {
        try {
            context.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            receiverRegistered = true
        } catch (e: Throwable) {
            Timber.d(e)
        }
    }

    /**
     * Resets the flag after a successful unregister, so repeated calls do nothing.
     */
    fun unregisterNetworkReceiver() {
        try {
            if (receiverRegistered) {
                context.unregisterReceiver(networkReceiver)
                receiverRegistered = false
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    fun showKeyboard(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to a new View when nothing has focus.
        inputMethodManager.showSoftInput(activity.currentFocus ?: View(activity), 0)
    }

    fun hideKeyboard(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }

    /**
     * Checks every client against the stored id and does not stop at the first match, so the last
     * matching entry decides; for example, matches with viewer true and then false post nothing.
     */
    fun onClientsUpdated(clients: List<Person>) {
        var hasViewer = false
        clients.forEach {
            if (it.id == preferenceWrapper.updateTime) {
                hasViewer = it.viewer
            }
        }
        if (hasViewer) closeLive.postValue(ValueEvent(true))
    }

    /**
     * Replaces any running timer; the tick period in seconds comes from
     * preferenceWrapper.totalLaunches, and each tick reads the current trip once through take(1).
     */
    private fun startUpdateTimer() {
        disposableUpdate?.dispose()
        disposableUpdate = Observable.interval(preferenceWrapper.totalLaunches, TimeUnit.SECONDS)
            .subscribeOn(oo.a_2.c())
            .l {
                (tripRepository.observeTrip(tripId) as Flowable<Trip>)
                    .take(1)
                    .subscribe {
                        if (it.status == 6 || it.status == 7 || it.status == 8 || it.status == 10) {
                            closeLive.postValue(ValueEvent(true))
                        }
                    }
            }
    }

    /**
     * Stops requests and timers before detaching the listener, and deletes the files of all photos
     * this model was given.
     */
    override fun onCleared() {
        super.onCleared()
        disposables4.clear()
        disposableUpdate?.dispose()
        rtmClient?.removeEventListener(eventListener)
        attachments.deleteFilesAsync()
    }

    /**
     * This is entered again on each login emission and when the connection comes back. It
     * re-subscribes, restarts the timer and adds the listener each time. History is loaded only
     * on the first join of the channel, so a rejoin does not show it again.
     */
    fun joinChannel(channelName: String, tripId: Long) {
        // The client is owned by the application, so this model only adds and removes its
        // listener.
        rtmClient = (context.applicationContext as IwayApplication).rtmClient

        // A reconnect or a login emission calls back with the stored name, so the check is true
        // there; a different channel name counts as a first join.
        val isRejoin = channel == channelName
        channel = channelName
        this.tripId = tripId
        val subOptions = SubscribeOptions()
        // Disposing first keeps one login subscription, however often this is entered.
        disposableLogin?.dispose()
        val observable = chatRtmLoginUseCase.invoke()
            .l {
                // Each login emission re-enters with the same arguments, which makes it a rejoin.
                joinChannel(channelName, tripId)
            }
        disposableLogin = observable
        observable.a(disposables)
        rtmClient!!.subscribe(channelName, subOptions, object : ResultCallback<Void> {
            override fun onSuccess(value: Void?) {
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                // A failed subscribe only asks the chat repository to connect; it does not retry
                // here.
                mChatRepository.connect()
            }
        })
        startUpdateTimer()
        rtmClient!!.addEventListener(eventListener)

        if (!isRejoin) loadHistory(tripId)
    }

    private val eventListener: RtmEventListener = object : RtmEventListener {
        override fun onConnectionStateChanged(
            channelName: String?,
            connectionState: RtmConstants.RtmConnectionState?,
            reason: RtmConstants.RtmConnectionChangeReason?
        ) {
            super.onConnectionStateChanged(channelName, connectionState, reason)
            // Only a connection that comes back rejoins with the stored channel and trip.
            if (connectionState == RtmConstants.RtmConnectionState.CONNECTED) joinChannel(channel, tripId)
        }

        // The timestamp is the local receive time, not the sender's time, and the publisher id and
        // message may be null.
        override fun onMessageEvent(event: MessageEvent?) {
            val local = MessageBean(event?.publisherId, event?.message, Date().time)
            val json = c_2(event?.message?.data.toString())
            // imageUrl is copied to cacheFile only when the payload contains it.
            if (json.m("imageUrl")) {
                local.cacheFile = json.l("imageUrl")
            }
            messagesLive.postValue(ValueEvent(local to false))
        }

        override fun onTokenPrivilegeWillExpire(channelName: String?) {
            // Renews with the value stored under buildNumber; both success and failure are
            // ignored.
            rtmClient!!.renewToken(preferenceWrapper.buildNumber, object : ResultCallback<Void> {
                override fun onSuccess(v: Void?) {
                }

                override fun onFailure(info: ErrorInfo?) {
                }
            })
        }
    }

    /**
     * Maps the network flag straight onto the repository's connect or disconnect.
     */
    fun updateConnection(connected: Boolean) {
        if (connected) mChatRepository.connect()
        else mChatRepository.disconnect()
    }

    fun loadNextPage() {
        // Before the first response pageCount is 0, so nothing loads. With pageCount 3 and
        // currentPage 1, the gate closes and page 2 is requested.
        if (pageCount > currentPage && canLoadMore) {
            canLoadMore = false
            currentPage += 1
            loadHistory(tripId)
        }
    }

    fun sendWithAttachment(message: String, photo: FileUriModel?) {
        val json = c_2()
        // The photo is recorded before the request, so its file is deleted in onCleared whatever
        // the outcome of the send.
        if (photo != null) attachments.add(photo)
        (mChatRepository.setMessageChat(tripId.toInt(), message, photo?.file) as Observable<MessageChat>)
            .l {
                // Without a client, nothing is shown or published for this response.
                val client = rtmClient ?: return@l
                // The timestamp is taken after the server responds, not when the user sent the
                // message.
                val dateValue = Calendar.getInstance().timeInMillis
                sendingStateLive.postValue(ValueEvent(true))
                val imageUrl = it.image?.imageUrl
                // The image URL comes from the server's response, so the local item shows the
                // stored image rather than the picked file.
                if (imageUrl != null) {
                    json.O("imageUrl", imageUrl)
                    json.O("text", message)
                    val item = MessageBean(preferenceWrapper.updateTime.toString(), RtmMessage(json.toString().toByteArray(), RtmConstants.RtmMessageType.STRING.ordinal), dateValue)
                    item.cacheFile = imageUrl
                    messagesLive.postValue(ValueEvent(item to false))
                } else {
                    json.O("text", message)
                    val itemLocal = MessageBean(
                        preferenceWrapper.updateTime.toString(),
                        RtmMessage(json.toString().toByteArray(), RtmConstants.RtmMessageType.STRING.ordinal),
                        dateValue
                    )
                    messagesLive.postValue(ValueEvent(itemLocal to false))
                }
                val publishOptions = PublishOptions()
                // Publishes the same JSON that the local item holds, so receivers find imageUrl in
                // onMessageEvent; a failure is only logged.
                client.publish(channel, json.toString(), publishOptions, object : ResultCallback<Void> {
                    override fun onSuccess(aVoid: Void) {
                    }

                    override fun onFailure(errorInfo: ErrorInfo) {
                        Timber.e(errorInfo.toString())
                    }
                })
            }
            .a(disposables4)
    }

    fun sendMessage(message: String) {
        val json = c_2()
        json.O("text", message)
        val item = MessageBean(preferenceWrapper.updateTime.toString(), RtmMessage(json.toString().toByteArray(), RtmConstants.RtmMessageType.STRING.ordinal), Calendar.getInstance().timeInMillis)
        // The item is shown before the server call, so it appears while the request is pending.
        // Setting value directly requires the main thread.
        messagesLive.value = ValueEvent(item to false)
        (mChatRepository.setMessageChat(tripId.toInt(), message, null) as Observable<MessageChat>)
            .l {
                val publishOptions = PublishOptions()
                // Publishing happens only after the server accepts the message, and the publish
                // result is ignored.
                rtmClient!!.publish(channel, json.toString(), publishOptions, object : ResultCallback<Void> {
                    override fun onSuccess(aVoid: Void) {
                    }

                    override fun onFailure(errorInfo: ErrorInfo) {}
                })
            }
            .a(disposables4)
    }
}
