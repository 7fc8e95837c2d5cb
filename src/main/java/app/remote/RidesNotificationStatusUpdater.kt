package app.remote

import io.reactivex.Single
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.push.PushRecordRequest
import ru.belrolia.iwayapp.domain.model.push.Statuses

/** Marks the given rides notifications read in one batch (v2/push-messages/batch-update-status). */
class RidesNotificationStatusUpdater(
    private val webServiceProvider: WebServiceProvider,
) : ListSingleSource {
    @Suppress("UNCHECKED_CAST")
    override fun fetch(ids: List<Any?>): Single<Boolean> =
        webServiceProvider.batchUpdateStatusRidesNotification(Statuses(ids as List<PushRecordRequest>))
            .map { it?.close(); true }
}
