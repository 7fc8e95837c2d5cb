// Stand-in for Groupie (com.xwray.groupie), which the registry does not serve: written from the
// app's calls. A RecyclerView adapter over a list of groups: each row is an Item that names its
// layout and binds itself; update() diffs the old rows against the new ones.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {

    private val groups = ArrayList<Group>()
    private var onItemClickListener: OnItemClickListener? = null
    private val itemsForViewType = HashMap<Int, Item<*>>()

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun getGroupCount(): Int = groups.size

    fun getItem(position: Int): Item<*> = DiffCallback.itemAt(groups, position)

    fun getAdapterPosition(item: Item<*>): Int {
        var start = 0
        for (group in groups) {
            val inner = group.getPosition(item)
            if (inner >= 0) return start + inner
            start += group.getItemCount()
        }
        return -1
    }

    fun add(group: Group) {
        val position = itemCount
        group.registerGroupDataObserver(this)
        groups.add(group)
        notifyItemRangeInserted(position, group.getItemCount())
    }

    fun add(index: Int, group: Group) {
        group.registerGroupDataObserver(this)
        groups.add(index, group)
        notifyItemRangeInserted(DiffCallback.positionOf(groups, group), group.getItemCount())
    }

    fun addAll(newGroups: Collection<Group>) {
        if (newGroups.isEmpty()) return
        val position = itemCount
        for (group in newGroups) group.registerGroupDataObserver(this)
        groups.addAll(newGroups)
        notifyItemRangeInserted(position, DiffCallback.itemCount(newGroups))
    }

    fun remove(group: Group) {
        val position = DiffCallback.positionOf(groups, group)
        if (position < 0) return
        groups.remove(group)
        group.unregisterGroupDataObserver(this)
        notifyItemRangeRemoved(position, group.getItemCount())
    }

    /** Removes the whole top-level group that holds the row at [position]. */
    fun removeGroupAtAdapterPosition(position: Int) {
        var start = 0
        for (group in groups) {
            if (position < start + group.getItemCount()) {
                remove(group)
                return
            }
            start += group.getItemCount()
        }
        throw IndexOutOfBoundsException("No group at adapter position $position")
    }

    fun clear() {
        for (group in groups) group.unregisterGroupDataObserver(this)
        groups.clear()
        notifyDataSetChanged()
    }

    fun update(newGroups: Collection<Group>) {
        val newList = ArrayList(newGroups)
        val result = DiffUtil.calculateDiff(DiffCallback(groups, newList))
        for (group in groups) group.unregisterGroupDataObserver(this)
        groups.clear()
        groups.addAll(newList)
        for (group in newList) group.registerGroupDataObserver(this)
        result.dispatchUpdatesTo(this as RecyclerView.Adapter<*>)
    }

    override fun getItemCount(): Int = DiffCallback.itemCount(groups)

    override fun getItemId(position: Int): Long = getItem(position).getId()

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        itemsForViewType[item.getViewType()] = item
        return item.getViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // A view type that getItemViewType has not stored in itemsForViewType throws here, whereas
        // Groupie's GroupAdapter, when its last looked-up item does not match, scans the current
        // items for one of that view type before it throws.
        val item = itemsForViewType[viewType] ?: throw IllegalStateException("No item for view type $viewType")
        val itemView = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        @Suppress("UNCHECKED_CAST")
        return item.createViewHolder(itemView) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        getItem(position).bindHolder(holder, position, emptyList(), onItemClickListener)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        getItem(position).bindHolder(holder, position, payloads, onItemClickListener)
    }

    override fun onViewRecycled(holder: VH) {
        @Suppress("UNCHECKED_CAST")
        (holder.item as Item<VH>?)?.unbind(holder)
    }

    private fun offsetOf(group: Group): Int = DiffCallback.positionOf(groups, group)

    override fun onChanged(group: Group) {
        notifyItemRangeChanged(offsetOf(group), group.getItemCount())
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        notifyItemRangeInserted(offsetOf(group) + positionStart, itemCount)
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        notifyItemRangeRemoved(offsetOf(group) + positionStart, itemCount)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int, payload: Any?) {
        notifyItemRangeChanged(offsetOf(group) + positionStart, itemCount, payload)
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        val offset = offsetOf(group)
        notifyItemMoved(offset + fromPosition, offset + toPosition)
    }
}

/** A GroupAdapter over plain GroupieViewHolders. */
open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
