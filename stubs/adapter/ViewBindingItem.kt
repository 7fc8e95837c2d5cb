package adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Groupie's viewbinding BindableItem (stand-in under stubs/com/xwray/groupie) under the name the
 * code uses: getLayoutId is getLayout, createViewBinding initializeViewBinding, bindViewBinding bind.
 */
abstract class ViewBindingItem<T : ViewBinding> : BindableItem<T>() {

    abstract fun getLayoutId(): Int

    abstract fun createViewBinding(view: View): T

    abstract fun bindViewBinding(viewBinding: T, position: Int)

    override fun getLayout(): Int = getLayoutId()

    override fun initializeViewBinding(view: View): T = createViewBinding(view)

    override fun bind(viewBinding: T, position: Int) = bindViewBinding(viewBinding, position)
}
