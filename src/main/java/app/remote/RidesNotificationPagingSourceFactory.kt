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
 * The rides notifications (v2/push-messages), paged by page number from 1. Server errors are
 * signalled to observers and reported, as the cost-centre pages do.
 */
class RidesNotificationPagingSourceFactory(
    private val webServiceProvider: WebServiceProvider,
    private val getCurrentUserId: TextSupplier,
    private val observeIs5xx: Cache,
    private val error5xxManager: Error5xxManager,
) : FlowableSupplier {

    override fun invoke(): Flowable<PagingData<RidesNotification>> =
        Pager(PagingConfig(pageSize = PAGE_LIMIT, enablePlaceholders = false)) { NotificationsPage() }.flowable

    private inner class NotificationsPage : PagingSource<Int, RidesNotification>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RidesNotification> {
            val page = params.key ?: 1
            return try {
                val result = webServiceProvider.pushMessages(PAGE_LIMIT, page).result
                val items = result?.items.orEmpty()
                LoadResult.Page(items, if (page > 1) page - 1 else null,
                    if (result != null && page * PAGE_LIMIT < result.count) page + 1 else null)
            } catch (e: Exception) {
                if (e.isServerError) {
                    observeIs5xx.emitError5xx()
                    error5xxManager.reportError(getCurrentUserId(), URL, e)
                }
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, RidesNotification>): Int? = null
    }

    companion object {
        private const val PAGE_LIMIT = 10
        private const val URL = "v2/push-messages"
    }
}
