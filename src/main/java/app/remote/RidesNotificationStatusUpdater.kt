package app.remote

import io.reactivex.Single
import okhttp3.ResponseBody
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.push.PushRecordRequest
import ru.belrolia.iwayapp.domain.model.push.Statuses

/**
 * Sends the statuses of rides notifications (the push records) in one batch.
 */
class RidesNotificationStatusUpdater(
    private val webServiceProvider: WebServiceProvider,
) : ListSingleSource {

    @Suppress("UNCHECKED_CAST")
    override fun fetch(ids: List<*>): Single<ResponseBody?> =
        webServiceProvider.batchUpdateStatusRidesNotification(Statuses(ids as List<PushRecordRequest>))
}
