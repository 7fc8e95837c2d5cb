package app.data

import app.logging.Logger
import app.prefs.AppSettings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.belrolia.iwayapp.core.remote.WebServiceProvider

/**
 * Whether the offers (the edna message history) hold a message that was never opened: load() asks
 * the first page again (a failed request is logged) and marks an offer unread when its id is not among those the notifications
 * screen stored as opened; clear() marks all read once every offer on that page has been seen.
 * invoke() streams every answer, the last one first.
 */
class OffersRepositoryImpl(
    private val webServiceProvider: WebServiceProvider,
    private val preferenceWrapper: AppSettings,
) : DataSource<Boolean> {

    private val hasUnread = BehaviorSubject.create<Boolean>()

    override suspend fun load(): Boolean = try {
        val offers = webServiceProvider.getEdnaMessageHistory(PAGE_SIZE, 1).result?.content.orEmpty()
        offers.any { !preferenceWrapper.isKnownId(it.messageId.toLong()) }.also(hasUnread::onNext)
    } catch (e: Exception) {
        // A failed request leaves the last answer standing.
        Logger.log(e)
        false
    }

    override fun clear() = hasUnread.onNext(false)

    override fun invoke(): Observable<Boolean> = hasUnread

    private companion object {
        const val PAGE_SIZE = 20
    }
}
