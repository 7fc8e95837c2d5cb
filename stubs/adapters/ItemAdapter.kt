package adapters

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item

/**
 * An adapter over one list of rows of the same kind (Groupie's GroupieAdapter, stand-in under
 * stubs/com/xwray/groupie), under the name the code uses: setItems replaces the rows; addItem,
 * insertItem, removeItemAt and clearItems are add, add(index), removeGroupAtAdapterPosition and clear.
 */
class ItemAdapter<T : Item<*>> : GroupieAdapter() {

    fun setItems(items: List<T>) = update(items)

    fun addItem(item: T) = add(item)

    fun insertItem(index: Int, item: T) = add(index, item)

    fun removeItemAt(index: Int) = removeGroupAtAdapterPosition(index)

    fun clearItems() = clear()
}
