// Stand-in for Groupie (com.xwray.groupie), which the registry does not serve: written from the
// app's calls. Compares the rows of two group lists for DiffUtil by Item.isSameAs/hasSameContentAs.
package com.xwray.groupie

import androidx.recyclerview.widget.DiffUtil

internal class DiffCallback(oldGroups: Collection<Group>, newGroups: Collection<Group>) : DiffUtil.Callback() {

    private val oldItems = flatten(oldGroups)
    private val newItems = flatten(newGroups)

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        newItems[newItemPosition].isSameAs(oldItems[oldItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        newItems[newItemPosition].hasSameContentAs(oldItems[oldItemPosition])

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        oldItems[oldItemPosition].getChangePayload(newItems[newItemPosition])

    companion object {
        fun flatten(groups: Collection<Group>): List<Item<*>> {
            val items = ArrayList<Item<*>>()
            for (group in groups) {
                for (i in 0 until group.getItemCount()) items.add(group.getItem(i))
            }
            return items
        }

        fun itemCount(groups: Collection<Group>): Int = groups.sumOf { it.getItemCount() }

        /** Adapter position of the first row of [group] in [groups], or -1. */
        fun positionOf(groups: Collection<Group>, group: Group): Int {
            var position = 0
            for (g in groups) {
                if (g === group) return position
                position += g.getItemCount()
            }
            return -1
        }

        fun itemAt(groups: Collection<Group>, position: Int): Item<*> {
            var start = 0
            for (group in groups) {
                val count = group.getItemCount()
                if (position < start + count) return group.getItem(position - start)
                start += count
            }
            throw IndexOutOfBoundsException("Wanted item at $position but there are only $start items")
        }
    }
}
