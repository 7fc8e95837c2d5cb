package items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Groupie's viewbinding BindableItem (stand-in under stubs/com/xwray/groupie) under the name the
 * code uses: getLayoutId is getLayout, inflateBinding (or createBinding) initializeViewBinding,
 * bindView (or bind) bind, bindWithPayloads the bind with payloads.
 */
abstract class ViewBindingItem<T : ViewBinding> : BindableItem<T>() {

    abstract fun getLayoutId(): Int

    open fun inflateBinding(view: View): T = createBinding(view)

    open fun createBinding(view: View): T = inflateBinding(view)

    open fun bindView(viewBinding: T, position: Int) {}

    open fun bindWithPayloads(viewBinding: T, position: Int, payloads: List<Any>) = bind(viewBinding, position)

    override fun getLayout(): Int = getLayoutId()

    override fun initializeViewBinding(view: View): T = inflateBinding(view)

    override fun bind(viewBinding: T, position: Int) = bindView(viewBinding, position)

    override fun bind(viewBinding: T, position: Int, payloads: List<Any>) = bindWithPayloads(viewBinding, position, payloads)
}
