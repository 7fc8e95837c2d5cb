package app.common

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Groupie's viewbinding BindableItem (stand-in under stubs/com/xwray/groupie) under the name the
 * code uses: getLayoutRes is getLayout, inflateBinding initializeViewBinding, bindViewHolder bind.
 */
abstract class ViewBindingItem<T : ViewBinding> : BindableItem<T>() {

    abstract fun getLayoutRes(): Int

    abstract fun inflateBinding(view: View): T

    abstract fun bindViewHolder(viewBinding: T, position: Int)

    override fun getLayout(): Int = getLayoutRes()

    override fun initializeViewBinding(view: View): T = inflateBinding(view)

    override fun bind(viewBinding: T, position: Int) = bindViewHolder(viewBinding, position)
}
