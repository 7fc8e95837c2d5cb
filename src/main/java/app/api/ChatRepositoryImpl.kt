/*
 * Logs the user into a real-time messaging client and sends chat history and message requests to
 * the web service. connect() starts a token request. When it succeeds, the token is passed to
 * setLocaleTag and loginToRtm creates a client and logs in. A successful login runs the login use
 * case. An expired or invalid token starts the token request again, which repeats the loop. The
 * only state kept is the latest token subscription, which disconnect and clear dispose.
 */
package app.api

import android.content.Context
import app.disposables.DisposableBag
import app.messaging.ChatManager
import app.photo.files.RxUtils
import app.prefs.AppSettings
import app.rx.DisposableUtils
import app.schedulers.SchedulerProvider
import app.trip3.ChatRtmLoginUseCase
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmConstants
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.book.login.TokenResult
import ru.belrolia.iwayapp.domain.model.chat.MessageChat
import ru.belrolia.iwayapp.domain.model.chat.PaginationMessageChat

class ChatRepositoryImpl(
        private val context: Context,
        private val webServiceProvider: WebServiceProvider,
        private val chatManager: ChatManager,
        private val preferenceWrapper: AppSettings,
        private val chatRtmLoginUseCase: ChatRtmLoginUseCase
): ChatApi {

    /**
     * Each fetchRtmToken call overwrites this, so disposing it affects only the most recent token
     * request.
     */
    private var rtmTokenDisposable: Disposable? = null

    override fun setChatName(newName: String) {
    }

    override fun connect() {
        // No login happens here directly; the login runs only at the end of the token chain.
        fetchRtmToken()
    }

    override fun refresh() {

    }

    override fun disconnect() {
        // Disposing stops a token request still in flight; it does nothing to a client that is
        // already logged in.
        rtmTokenDisposable?.dispose()
    }

    override fun clearHistory() {
    }

    override fun clear() {
        rtmTokenDisposable?.dispose()
    }

    /**
     * A null result makes the !! throw inside map, so the stream errors before the RxUtils
     * wrappers are applied.
     */
    override fun getMessageChat(chat_id: Int, utcTime: String, count: Int): Observable<PaginationMessageChat> {
        val observable = webServiceProvider.getMessageChat(chat_id, utcTime, count)
                .map { response -> response.result!! as PaginationMessageChat }
        // applyObservableSafe wraps the stream first, and applyObservable then wraps that result.
        return RxUtils.applyObservable(RxUtils.applyObservableSafe(observable))
    }

    override fun setMessageChat(chatId: Int, text: String, photo: File?): Observable<MessageChat> {
        // With no photo the part stays null and is passed on as is; otherwise the form field
        // "image" carries the file under its own name.
        val photoPart = photo?.let {
            MultipartBody.Part.createFormData(
                    "image",
                    it.name,
                    it.asRequestBody()
            )
        }
        val message = text.toRequestBody()
        // The chat id is sent as a plain text body under the sessionToken argument, so 42 becomes
        // "42".
        val sessionToken = chatId.toString().toRequestBody()
        val observable = webServiceProvider.setMessageChat(sessionToken, message, photoPart)
                .map { response -> response.result!! as MessageChat }
        return RxUtils.applyObservable(RxUtils.applyObservableSafe(observable))
    }


    private fun fetchRtmToken() {
        // The request runs on the io scheduler. The empty error handler swallows failures, so a
        // failed request leads to no login attempt.
        val disposable = webServiceProvider.getRtm()
                .subscribeOn(SchedulerProvider.io())
                .subscribe({ response ->
                    preferenceWrapper.setLocaleTag((response.result!! as TokenResult).token)
                    // Login starts only after the token has been handed to the settings.
                    loginToRtm()
                }, { })
        rtmTokenDisposable = disposable
    }

    private fun loginToRtm() {
        // If the client comes back null, the safe call skips the login and neither callback runs.
        val client = chatManager.createRtmClient(preferenceWrapper.updateTime.toString())
        client?.login(preferenceWrapper.buildNumber, object : ResultCallback<Void?> {
            override fun onSuccess(responseInfo: Void?) {
                chatRtmLoginUseCase.execute()
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                // an outdated token is fetched again, which logs in once more
                if (errorInfo.getErrorCode() == RtmConstants.RtmErrorCode.TOKEN_EXPIRED
                        || errorInfo.getErrorCode() == RtmConstants.RtmErrorCode.INVALID_TOKEN) {
                    fetchRtmToken()
                }
            }
        })
    }
}
