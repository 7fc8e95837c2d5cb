package app.remote

import app.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.belrolia.iwayapp.core.remote.WebServiceProvider

/**
 * Whether the rides notifications hold unread messages: trigger() asks the server again, and
 * invoke() streams every answer, the last one first, on the main thread (its observers set LiveData).
 */
class HasUnreadRidesNotificationUseCase(
    private val webServiceProvider: WebServiceProvider,
) : ObservableTrigger {

    private val hasUnread = BehaviorSubject.create<Boolean>()

    override fun trigger() {
        webServiceProvider.hasUnreadMessagesRidesNotification()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasUnread.onNext(it.result == true) }, Logger::log)
    }

    override fun invoke(): Observable<Boolean> = hasUnread
}
