// Stand-in for Groupie (com.xwray.groupie), which the registry does not serve: written from the
// app's calls. A Group is one row (an Item) or a run of rows (a Section) in a GroupAdapter.
package com.xwray.groupie

interface Group {
    fun getItemCount(): Int

    fun getItem(position: Int): Item<*>

    fun getPosition(item: Item<*>): Int

    fun registerGroupDataObserver(groupDataObserver: GroupDataObserver)

    fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver)
}

/** Told by a group when its rows change; positions are inside that group. */
interface GroupDataObserver {
    fun onChanged(group: Group)

    fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int)

    fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int)

    fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int, payload: Any?)

    fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int)
}

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: android.view.View)
}
