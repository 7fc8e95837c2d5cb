/*
 * Exposes one book's cost centers as an Rx Flowable of paged data built with the Paging library.
 * Each Pager gets its pages from a CostCenterPagingSource made by createPagingSource. That source
 * receives this repository's web service, user-id supplier, 5xx signal and error manager, so all
 * sources share them.
 */
package app.lanvovio

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable
import app.messaging.Error5xxManager
import app.usecase.TextSupplier
import io.reactivex.Flowable
import ru.belrolia.iwayapp.core.remote.BookWebServiceProvider
import ru.belrolia.iwayapp.domain.model.costCenter.CostCenter

class CostCenterPagingRepository2(
    private val bookService: BookWebServiceProvider,
    private val getCurrentUserId: TextSupplier,
    private val observeIs5xx: Cache,
    private val error5xxManager: Error5xxManager
): CostCenterPagingRepository {

    override fun getCostCenterPagingData(bookId: String): Flowable<PagingData<CostCenter>> {
        // Starts at key 0 with a first load of 10 items, then pages of 5. Placeholders are on, and
        // a new load begins when the list is one item from its edge.
        return Pager(
            config = PagingConfig(
                pageSize = 5,
                prefetchDistance = 1,
                enablePlaceholders = true,
                initialLoadSize = 10,
            ),
            initialKey = 0,
            pagingSourceFactory = { createPagingSource(bookId) }
        ).flowable
    }

    private fun createPagingSource(bookId: String): CostCenterPagingSource {
        return CostCenterPagingSource(
            bookService = bookService,
            getCurrentUserId = getCurrentUserId,
            error5xxManager = error5xxManager,
            observeIs5xx = observeIs5xx,
            bookId = bookId
        )
    }
}
