// Stand-in for Groupie (com.xwray.groupie), which the registry does not serve: written from the
// app's calls. One row of a GroupAdapter: its layout, how it binds, and how it diffs.
package com.xwray.groupie

import android.view.View
import java.util.concurrent.atomic.AtomicLong

abstract class Item<VH : GroupieViewHolder> @JvmOverloads constructor(
    private val id: Long = ID_COUNTER.decrementAndGet()
) : Group {

    private var parentObserver: GroupDataObserver? = null

    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    open fun bind(viewHolder: VH, position: Int, payloads: List<Any>) {
        bind(viewHolder, position)
    }

    open fun createViewHolder(itemView: View): VH {
        @Suppress("UNCHECKED_CAST")
        return GroupieViewHolder(itemView) as VH
    }

    open fun unbind(viewHolder: VH) {
        viewHolder.unbind()
    }

    open fun getId(): Long = id

    open fun getViewType(): Int = getLayout()

    open fun isClickable(): Boolean = true

    /** Same row (same id) in two lists; its content may still differ. */
    open fun isSameAs(other: Item<*>): Boolean {
        if (getViewType() != other.getViewType()) return false
        return getId() == other.getId()
    }

    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    open fun getChangePayload(newItem: Item<*>): Any? = null

    fun notifyChanged() {
        parentObserver?.onItemRangeChanged(this, 0, 1, null)
    }

    fun notifyChanged(payload: Any?) {
        parentObserver?.onItemRangeChanged(this, 0, 1, payload)
    }

    override fun getItemCount(): Int = 1

    override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("Wanted item at position $position but an Item is a Group of size 1")
        return this
    }

    override fun getPosition(item: Item<*>): Int = if (this === item) 0 else -1

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        if (parentObserver === groupDataObserver) parentObserver = null
    }

    internal fun bindHolder(viewHolder: GroupieViewHolder, position: Int, payloads: List<Any>, onItemClickListener: OnItemClickListener?) {
        viewHolder.bind(this, onItemClickListener)
        @Suppress("UNCHECKED_CAST")
        bind(viewHolder as VH, position, payloads)
    }

    private companion object {
        val ID_COUNTER = AtomicLong(0)
    }
}
