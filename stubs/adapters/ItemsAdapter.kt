package adapters

import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

/** Groupie's GroupieAdapter under the name the code uses, with the call names its callers use. */
open class ItemsAdapter : GroupieAdapter() {
    fun addItem(index: Int, group: Group) = add(index, group)

    fun getItemsCount(): Int = itemCount

    fun removeItem(group: Group) = remove(group)

    fun updateItems(groups: Collection<Group>) = update(groups)
}
