// Stand-in for Groupie (com.xwray.groupie), which the registry does not serve: written from the
// app's calls. A run of groups, with an optional footer after them, that can be updated by a diff.
package com.xwray.groupie

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

open class Section @JvmOverloads constructor(children: Collection<Group> = emptyList()) : Group, GroupDataObserver {

    private val children = ArrayList<Group>()
    /**
     * This stub keeps only a footer after the children, whereas Groupie's Section can also hold a
     * header before them and a placeholder shown while it is empty.
     */
    private var footer: Group? = null
    /**
     * This stub keeps a single parent observer, so registering another replaces the first.
     * Groupie's Section keeps a list of observers and tells each of them of changes.
     */
    private var parentObserver: GroupDataObserver? = null

    init {
        addAll(children)
    }

    fun getGroups(): List<Group> = ArrayList(children)

    fun add(group: Group) {
        val position = DiffCallback.itemCount(children)
        group.registerGroupDataObserver(this)
        children.add(group)
        parentObserver?.onItemRangeInserted(this, position, group.getItemCount())
    }

    fun addAll(groups: Collection<Group>) {
        if (groups.isEmpty()) return
        val position = DiffCallback.itemCount(children)
        for (group in groups) group.registerGroupDataObserver(this)
        children.addAll(groups)
        parentObserver?.onItemRangeInserted(this, position, DiffCallback.itemCount(groups))
    }

    fun remove(group: Group) {
        val position = DiffCallback.positionOf(children, group)
        if (position < 0) return
        children.remove(group)
        group.unregisterGroupDataObserver(this)
        parentObserver?.onItemRangeRemoved(this, position, group.getItemCount())
    }

    fun clear() {
        if (children.isEmpty()) return
        val count = DiffCallback.itemCount(children)
        for (group in children) group.unregisterGroupDataObserver(this)
        children.clear()
        parentObserver?.onItemRangeRemoved(this, 0, count)
    }

    /** Replaces the groups, telling the parent only the rows that DiffUtil finds changed. */
    fun update(newGroups: Collection<Group>) {
        val newList = ArrayList(newGroups)
        val result = DiffUtil.calculateDiff(DiffCallback(children, newList))
        for (group in children) group.unregisterGroupDataObserver(this)
        children.clear()
        children.addAll(newList)
        for (group in newList) group.registerGroupDataObserver(this)
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                parentObserver?.onItemRangeInserted(this@Section, position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                parentObserver?.onItemRangeRemoved(this@Section, position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                parentObserver?.onItemMoved(this@Section, fromPosition, toPosition)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                parentObserver?.onItemRangeChanged(this@Section, position, count, payload)
            }
        })
    }

    fun setFooter(group: Group) {
        removeFooter()
        group.registerGroupDataObserver(this)
        footer = group
        parentObserver?.onItemRangeInserted(this, DiffCallback.itemCount(children), group.getItemCount())
    }

    fun removeFooter() {
        val old = footer ?: return
        old.unregisterGroupDataObserver(this)
        footer = null
        parentObserver?.onItemRangeRemoved(this, DiffCallback.itemCount(children), old.getItemCount())
    }

    fun notifyChanged() {
        parentObserver?.onChanged(this)
    }

    private fun allGroups(): List<Group> = footer?.let { children + it } ?: children

    override fun getItemCount(): Int = DiffCallback.itemCount(allGroups())

    override fun getItem(position: Int): Item<*> = DiffCallback.itemAt(allGroups(), position)

    override fun getPosition(item: Item<*>): Int {
        var start = 0
        for (group in allGroups()) {
            val inner = group.getPosition(item)
            if (inner >= 0) return start + inner
            start += group.getItemCount()
        }
        return -1
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        if (parentObserver === groupDataObserver) parentObserver = null
    }

    private fun offsetOf(group: Group): Int = DiffCallback.positionOf(allGroups(), group)

    override fun onChanged(group: Group) {
        parentObserver?.onItemRangeChanged(this, offsetOf(group), group.getItemCount(), null)
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        parentObserver?.onItemRangeInserted(this, offsetOf(group) + positionStart, itemCount)
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        parentObserver?.onItemRangeRemoved(this, offsetOf(group) + positionStart, itemCount)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int, payload: Any?) {
        parentObserver?.onItemRangeChanged(this, offsetOf(group) + positionStart, itemCount, payload)
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        val offset = offsetOf(group)
        parentObserver?.onItemMoved(this, offset + fromPosition, offset + toPosition)
    }
}
