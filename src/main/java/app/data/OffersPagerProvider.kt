/*
 * Pages the offers from the server's message history for the paging library: invoke wraps a new
 * OffersPagingSource in a Pager of 20-item pages, and each load asks for one page by its 1-based
 * number. Each offer loaded is stamped with its 0-based page and with whether config already knows
 * its message id. Any failure becomes a paging error; only server errors also reach observeIs5xx
 * and error5xxManager.
 */
package app.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.flowable
import app.lanvovio.Cache
import app.messaging.Error5xxManager
import app.photo.files.isServerError
import app.prefs.AppSettings
import app.usecase.TextSupplier
import io.reactivex.Flowable
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.notification.offers.OffersNotification

/**
 * The offers (the edna message history) as paged data. Each offer keeps its page (0 the first)
 * and is marked seen when the notifications screen stored its id as opened. A server error is
 * signalled to the 5xx observers and reported.
 */
class OffersPagerProvider(
    private val webServiceProvider: WebServiceProvider,
    private val config: AppSettings,
    private val getCurrentUserId: TextSupplier,
    private val observeIs5xx: Cache,
    private val error5xxManager: Error5xxManager,
) : FlowSource<PagingData<OffersNotification>> {

    /**
     * The factory lambda makes a new paging source each time the Pager needs one; the first load
     * asks for PAGE_LIMIT items, the same as every later page.
     */
    override fun invoke(): Flowable<PagingData<OffersNotification>> =
        Pager(PagingConfig(pageSize = PAGE_LIMIT, initialLoadSize = PAGE_LIMIT)) { OffersPagingSource() }.flowable

    private inner class OffersPagingSource : PagingSource<Int, OffersNotification>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OffersNotification> = try {
            // The first load has no key, so it starts at page 1.
            val page = params.key ?: 1
            val result = webServiceProvider.getEdnaMessageHistory(PAGE_LIMIT, page).result
                ?: throw IllegalStateException("no offers")
            val offers = result.content.onEach {
                // Stored 0-based: page 3 is stored as 2.
                it.page = page - 1
                it.isUnreadOffers = config.isKnownId(it.messageId.toLong())
            }
            // Page 1 with more to come gives no previous key and next key 2; a page without
            // hasNext ends the list.
            LoadResult.Page(offers, if (page > 1) page - 1 else null, if (result.hasNext) page + 1 else null)
        } catch (e: Exception) {
            // Other failures are returned as errors without being signalled or reported.
            if (e.isServerError) {
                observeIs5xx.emitError5xx()
                error5xxManager.reportError(getCurrentUserId(), URL, e)
            }
            LoadResult.Error(e)
        }

        /**
         * No refresh key, so a refresh loads again from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, OffersNotification>): Int? = null
    }

    private companion object {
        const val PAGE_LIMIT = 20
        const val URL = "v2/edna/messages/history"
    }
}
