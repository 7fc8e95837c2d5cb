/*
 * Maps Groupie's BindableItem callbacks onto abstract members; a bind with payloads reaches
 * bindItemPartial only when the list is non-empty, and unbind runs onViewRecycled before Groupie's
 * own unbind.
 */
package viewbinding

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import items.DiffItem

/**
 * Groupie's viewbinding BindableItem (stand-in under stubs/com/xwray/groupie) under the name the
 * code uses: getLayoutId is getLayout, createBinding initializeViewBinding, bindItem bind,
 * bindItemPartial the bind with payloads, onViewRecycled unbind, isItemTheSame isSameAs.
 */
abstract class ViewBindingItem<T : androidx.viewbinding.ViewBinding> : BindableItem<T>(), DiffItem {

    abstract fun getLayoutId(): Int

    abstract fun createBinding(view: View): T

    abstract fun bindItem(viewBinding: T, position: Int)

    open fun bindItemPartial(viewBinding: T, position: Int, payloads: List<Any>) = bindItem(viewBinding, position)

    open fun onViewRecycled(viewHolder: ViewHolder<T>) {}

    override fun isItemTheSame(other: DiffItem): Boolean = super.isSameAs(other as Item<*>)

    override fun getLayout(): Int = getLayoutId()

    override fun initializeViewBinding(view: View): T = createBinding(view)

    override fun bind(viewBinding: T, position: Int) = bindItem(viewBinding, position)

    override fun bind(viewBinding: T, position: Int, payloads: List<Any>) =
        if (payloads.isEmpty()) bindItem(viewBinding, position) else bindItemPartial(viewBinding, position, payloads)

    override fun isSameAs(other: Item<*>): Boolean = if (other is DiffItem) isItemTheSame(other) else super.isSameAs(other)

    override fun unbind(viewHolder: GroupieViewHolder<T>) {
        onViewRecycled(viewHolder)
        super.unbind(viewHolder)
    }
}
