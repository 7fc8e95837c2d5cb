package zm

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import xm.h_2

/**
 * Groupie's viewbinding BindableItem (stand-in under stubs/com/xwray/groupie) under the name the
 * code uses: h() is getLayout, A(view) initializeViewBinding, w(binding, position) bind and
 * q(other) isSameAs.
 */
abstract class a_2<T : ViewBinding> : BindableItem<T>(), h_2 {

    abstract override fun h(): Int

    abstract fun A(view: View): T

    abstract fun w(viewBinding: T, position: Int)

    override fun getLayout(): Int = h()

    override fun initializeViewBinding(view: View): T = A(view)

    override fun bind(viewBinding: T, position: Int) = w(viewBinding, position)

    override fun q(other: h_2): Boolean = super.isSameAs(other as Item<*>)

    override fun isSameAs(other: Item<*>): Boolean = other is h_2 && q(other)
}
