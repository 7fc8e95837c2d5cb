package app.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Groupie's viewbinding BindableItem (stand-in under stubs/com/xwray/groupie) under the name the
 * code uses, over any binding: getLayoutId is getLayout, createViewBinding initializeViewBinding.
 */
abstract class ViewBindingItem : BindableItem<ViewBinding>() {

    abstract fun getLayoutId(): Int

    abstract fun createViewBinding(view: View): ViewBinding

    override fun getLayout(): Int = getLayoutId()

    override fun initializeViewBinding(view: View): ViewBinding = createViewBinding(view)
}
