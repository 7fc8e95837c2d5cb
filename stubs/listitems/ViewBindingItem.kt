package listitems

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Groupie's viewbinding BindableItem (stand-in under stubs/com/xwray/groupie) under the name the
 * code uses: getLayoutRes is getLayout, createBinding initializeViewBinding, bindItem bind.
 */
abstract class ViewBindingItem<T : ViewBinding> : BindableItem<T>() {

    abstract fun getLayoutRes(): Int

    abstract fun createBinding(view: View): T

    abstract fun bindItem(viewBinding: T, position: Int)

    override fun getLayout(): Int = getLayoutRes()

    override fun initializeViewBinding(view: View): T = createBinding(view)

    override fun bind(viewBinding: T, position: Int) = bindItem(viewBinding, position)

    /** notifyChanged(): the row is bound again. */
    fun refresh() = notifyChanged()
}
