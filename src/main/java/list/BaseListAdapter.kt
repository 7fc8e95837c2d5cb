/*
 * Binds list items by handing each position's item to the holder's bind method; subclasses must
 * create holders that are BaseViewHolder<T>, since binding casts every holder to that type.
 */
package list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T: Any>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder<T>, position)
    }

    open fun bindItem(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }
}
