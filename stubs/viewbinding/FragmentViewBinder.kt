/*
 * Hands the fragment, binding class and CreateMethod unchanged to the library's viewBinding
 * extension.
 */
package viewbinding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding as delegateViewBinding

/** ViewBindingPropertyDelegate's Fragment viewBinding(Class, CreateMethod) under the name the code uses. */
object FragmentViewBinder {
    @JvmStatic
    fun <T : ViewBinding> viewBinding(fragment: Fragment, viewBindingClass: Class<T>, createMethod: CreateMethod): ViewBindingProperty<Fragment, T> =
        fragment.delegateViewBinding(viewBindingClass, createMethod)
}
