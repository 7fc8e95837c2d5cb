package xm

import android.view.View
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item

/** Groupie's GroupieAdapter (stand-in under stubs/com/xwray/groupie) under the name the code uses; its short members hand on to the real ones. */
open class d_2 : GroupieAdapter() {

    /** clear */
    fun V() = clear()

    /** getItemCount */
    fun o(): Int = itemCount

    /** add */
    fun T(group: Group) = add(group)

    /** addAll */
    fun U(groups: Collection<*>) = addAll(groups.map { it as Group })

    /** getItem */
    fun Z(position: Int): Item<*> = getItem(position)

    /** remove */
    fun l0(group: Group) = remove(group)

    /** removeGroupAtAdapterPosition */
    fun n0(position: Int) = removeGroupAtAdapterPosition(position)

    /** setOnItemClickListener */
    fun o0(listener: (h_2, View) -> Unit) = setOnItemClickListener { item, view -> listener(item as h_2, view) }
}
