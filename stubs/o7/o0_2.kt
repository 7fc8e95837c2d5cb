package o7

import androidx.lifecycle.Lifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * androidx.paging.PagingDataAdapter under the name the code uses: U() getItem, Z() snapshot,
 * a0() submitData, b0() withLoadStateFooter, T() addLoadStateListener, o() itemCount.
 */
abstract class o0_2<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, VH>(diffCallback) {
    protected fun U(position: Int): T? = getItem(position)

    fun Z(): ItemSnapshotList<T> = snapshot()

    @Suppress("UNCHECKED_CAST")
    fun a0(lifecycle: Lifecycle, pagingData: PagingData<*>) = submitData(lifecycle, pagingData as PagingData<T>)

    fun b0(footer: LoadStateAdapter<*>): ConcatAdapter = withLoadStateFooter(footer)

    fun T(listener: (CombinedLoadStates) -> Unit) = addLoadStateListener(listener)

    fun o(): Int = itemCount
}
