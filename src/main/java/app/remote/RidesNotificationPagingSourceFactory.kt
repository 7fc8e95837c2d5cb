/*
 * Builds a Paging Flowable of rides notifications: each invoke creates a Pager whose factory makes
 * a fresh inner PagingSource, which asks pushMessages for 20-item pages keyed by page number. Any
 * failure becomes LoadResult.Error for the paging library; a server error is also signalled
 * through the 5xx cache and reported with the current user id and the endpoint path.
 */
package app.remote

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.flowable
import app.lanvovio.Cache
import app.messaging.Error5xxManager
import app.photo.files.isServerError
import app.usecase.TextSupplier
import io.reactivex.Flowable
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.notification.rides.RidesNotification

/**
 * The rides notifications (`v2/push-messages`) as paged data, page by page from 1. A server error
 * is signalled to the 5xx observers and reported.
 */
class RidesNotificationPagingSourceFactory(
    private val webServiceProvider: WebServiceProvider,
    private val getCurrentUserId: TextSupplier,
    private val observeIs5xx: Cache,
    private val error5xxManager: Error5xxManager,
) : FlowableSupplier {

    override fun invoke(): Flowable<PagingData<RidesNotification>> =
        Pager(PagingConfig(pageSize = PAGE_LIMIT, initialLoadSize = PAGE_LIMIT)) { RidesNotificationPagingSource() }.flowable

    private inner class RidesNotificationPagingSource : PagingSource<Int, RidesNotification>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RidesNotification> = try {
            // A null key means the first load, so paging starts at page 1.
            val page = params.key ?: 1
            val result = webServiceProvider.pushMessages(PAGE_LIMIT, page).result
                ?: throw IllegalStateException("no rides notifications")
            // Stops at an empty page or when all items are covered: with count 45, page 2 reaches
            // 40 < 45 so page 3 follows; page 3 reaches 60, so no next key.
            val next = if (result.items.isNotEmpty() && page * PAGE_LIMIT < result.count) page + 1 else null
            LoadResult.Page(result.items, if (page > 1) page - 1 else null, next)
        } catch (e: Exception) {
            if (e.isServerError) {
                observeIs5xx.emitError5xx()
                error5xxManager.reportError(getCurrentUserId(), URL, e)
            }
            LoadResult.Error(e)
        }

        /**
         * A null refresh key makes a refresh start again from page 1, not from the visible
         * position.
         */
        override fun getRefreshKey(state: PagingState<Int, RidesNotification>): Int? = null
    }

    private companion object {
        const val PAGE_LIMIT = 20
        const val URL = "v2/push-messages"
    }
}
