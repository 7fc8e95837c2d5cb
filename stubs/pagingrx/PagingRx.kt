package pagingrx

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable
import io.reactivex.Flowable

/** paging-rxjava2's pager-to-Flowable (stand-in under stubs/androidx/paging/rxjava2) under the name the code uses. */
object PagingRx {
    @JvmStatic
    fun <Key : Any, Value : Any> toFlowable(pager: Pager<Key, Value>): Flowable<PagingData<Value>> = pager.flowable
}
