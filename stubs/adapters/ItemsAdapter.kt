package adapters

import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item

/** Groupie's GroupieAdapter under the name the code uses, with the call names its callers use. */
open class ItemsAdapter : GroupieAdapter() {
    fun addItem(index: Int, group: Group) = add(index, group)

    fun getItemsCount(): Int = itemCount

    fun removeItem(group: Group) = remove(group)

    fun updateItems(groups: Collection<Group>) = update(groups)

    /** getGroupCount */
    val size: Int
        get() = getGroupCount()

    /** getAdapterPosition */
    fun indexOf(item: Item<*>): Int = getAdapterPosition(item)

    /** removeGroupAtAdapterPosition */
    fun removeAt(position: Int) = removeGroupAtAdapterPosition(position)

    /** notifyDataSetChanged */
    fun notifyChanged() = notifyDataSetChanged()

    /** addAll: the rows go after those already shown. */
    fun setItems(groups: Collection<Group>) = addAll(groups)
}
