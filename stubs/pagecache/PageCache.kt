package pagecache

import androidx.paging.PagingData
import androidx.paging.rxjava2.cachedIn
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope

/** paging-rxjava2's Flowable.cachedIn(scope) as a static call under the name the code uses. */
object PageCache {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun cache(flowable: Flowable<*>, scope: CoroutineScope): Flowable<PagingData<Any>> =
        (flowable as Flowable<PagingData<Any>>).cachedIn(scope)
}
