// Stand-in for ViewBindingPropertyDelegate (by.kirich1409.viewbindingdelegate), which the registry
// does not serve: written from the app's calls. Delegates for fragments and dialog fragments: the binding
// lives with the fragment's view lifecycle.
package by.kirich1409.viewbindingdelegate

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

@JvmName("viewBindingFragment")
fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(vbFactory: (F) -> T): ViewBindingProperty<F, T> =
    LifecycleViewBindingProperty(vbFactory) { fragment -> fragment.viewLifecycleOwner }

@JvmName("viewBindingFragment")
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingClass: Class<T>,
    createMethod: CreateMethod = CreateMethod.BIND
): ViewBindingProperty<Fragment, T> = when (createMethod) {
    CreateMethod.BIND -> {
        val bind = bindMethod(viewBindingClass)
        viewBinding { fragment: Fragment -> bind(fragment.requireView()) }
    }
    CreateMethod.INFLATE -> {
        val inflate = inflateMethod(viewBindingClass)
        viewBinding { fragment: Fragment -> inflate(fragment.layoutInflater) }
    }
}

@JvmName("inflateViewBindingFragment")
inline fun <reified T : ViewBinding> Fragment.viewBinding(
    createMethod: CreateMethod = CreateMethod.BIND
): ViewBindingProperty<Fragment, T> = viewBinding(T::class.java, createMethod)
