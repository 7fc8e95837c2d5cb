// Stand-in for Groupie (com.xwray.groupie), which the registry does not serve: written from the
// app's calls. Holds one row's view and the item bound to it; clicks on the row go to the listener.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    var item: Item<*>? = null
        private set

    val root: View
        get() = itemView

    private var onItemClickListener: OnItemClickListener? = null

    private val clickListener = View.OnClickListener { view ->
        val current = item
        if (current != null && onItemClickListener != null && bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onItemClickListener!!.onItemClick(current, view)
        }
    }

    open fun bind(item: Item<*>, onItemClickListener: OnItemClickListener?) {
        this.item = item
        if (onItemClickListener != null && item.isClickable()) {
            itemView.setOnClickListener(clickListener)
            this.onItemClickListener = onItemClickListener
        }
    }

    open fun unbind() {
        if (onItemClickListener != null && item?.isClickable() == true) {
            itemView.setOnClickListener(null)
        }
        item = null
        onItemClickListener = null
    }
}
