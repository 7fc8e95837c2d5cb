package app.lanvovio

import androidx.paging.PagingData
import io.reactivex.Flowable
import ru.belrolia.iwayapp.domain.model.costCenter.CostCenter

/**
 * Paged cost centers for a search text.
 */
interface CostCenterPagingRepository {
    fun getCostCenterPagingData(bookId: String): Flowable<PagingData<CostCenter>>
}
