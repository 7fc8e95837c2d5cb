package zm

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import xm.DiffItem
import xm.h_2

/**
 * Groupie's viewbinding BindableItem (stand-in under stubs/com/xwray/groupie) under the name the
 * code uses: layoutId (or getLayoutRes()) is getLayout, createBinding initializeViewBinding,
 * bindViewHolder (or bindBinding) bind, isSameItem isSameAs.
 */
abstract class ViewBindingItem<T : ViewBinding> : BindableItem<T>(), DiffItem, h_2 {

    override val layoutId: Int
        get() = getLayoutRes()

    open fun getLayoutRes(): Int = layoutId

    abstract fun createBinding(view: View): T

    open fun bindViewHolder(viewBinding: T, position: Int) = bindBinding(viewBinding, position)

    open fun bindBinding(viewBinding: T, position: Int) {}

    override fun getLayout(): Int = layoutId

    override fun initializeViewBinding(view: View): T = createBinding(view)

    override fun bind(viewBinding: T, position: Int) = bindViewHolder(viewBinding, position)

    override fun isSameItem(other: DiffItem): Boolean = super.isSameAs(other as Item<*>)

    override fun isSameAs(other: Item<*>): Boolean = other is DiffItem && isSameItem(other)

    override fun h(): Int = layoutId

    override fun q(other: h_2): Boolean = isSameAs(other as Item<*>)
}
