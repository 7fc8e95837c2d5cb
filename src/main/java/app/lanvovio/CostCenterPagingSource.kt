package app.lanvovio

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.messaging.Error5xxManager
import app.usecase.TextSupplier
import app.photo.files.isServerError
import retrofit2.HttpException
import ru.belrolia.iwayapp.core.remote.BookWebServiceProvider
import ru.belrolia.iwayapp.domain.model.costCenter.CostCenter

/**
 * Loads a book's cost centers one page at a time, keyed by page number. Server errors are also
 * signalled to observers and reported.
 */
class CostCenterPagingSource(
    private val bookService: BookWebServiceProvider,
    private val getCurrentUserId: TextSupplier,
    private val error5xxManager: Error5xxManager,
    private val observeIs5xx: Cache,
    private val bookId: String
) : PagingSource<Int, CostCenter>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CostCenter> {
        return try {
            // A null key starts at 1. The request sends page + 1, so the pager's initial key 0
            // asks the server for page 1.
            val page = params.key ?: 1
            val url = "v4/cost-centers"
            val response = bookService.getCostCenters(bookId, PAGE_LIMIT, page + 1)

            val result = response.result
            if (result != null) { // result is present, build the page
                val currentPage = result.pageData.page
                val countPage = result.pageData.pageCount
                val list = result.items.map { it }
                // The next key is the server's page number. It is null when the page came back
                // empty or is the last one, e.g. page 3 of 3.
                val nextPage = if (list.isNotEmpty() && currentPage != countPage) {
                    currentPage
                } else null
                // Only server pages above 1 get a previous key.
                val prevPage = if (currentPage > 1) currentPage - 2 else null

                return LoadResult.Page(list, prevPage, nextPage)
            } else { // error request
                // When result is null, error is expected. If it is missing, the
                // NullPointerException is caught below and returned as LoadResult.Error.
                val error = response.error!!
                // A 5xx both emits the signal and is reported; any other error only fails this
                // load.
                if (error.is5xx()) {
                    observeIs5xx.emitError5xx()
                    error5xxManager.reportApiError(getCurrentUserId(), url, error)
                }
                LoadResult.Error(Throwable(error.message))
            }
        } catch (e: HttpException) {
            if (e.isServerError) {
                observeIs5xx.emitError5xx()
                error5xxManager.reportError(getCurrentUserId(), url, e)
            }
            LoadResult.Error(Throwable(e.message))
        } catch (e: Exception) {
            if (e.isServerError) {
                observeIs5xx.emitError5xx()
                error5xxManager.reportError(getCurrentUserId(), url, e)
            }
            LoadResult.Error(Throwable(e.message))
        }
    }

    /**
     * Uses the page nearest the anchor: its next key minus one, or else its previous key plus one.
     * With nextKey 4 the refresh key is 3.
     */
    override fun getRefreshKey(state: PagingState<Int, CostCenter>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        return page.nextKey?.dec() ?: page.prevKey?.inc()
    }

    companion object {
        private const val PAGE_LIMIT = 10
        private const val url = "v4/cost-centers"
    }
}
