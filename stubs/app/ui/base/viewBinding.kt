package app.ui.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding as delegateViewBinding

/** ViewBindingPropertyDelegate's CreateMethod (stand-in under stubs/by/kirich1409/viewbindingdelegate) under the name the code uses. */
typealias BindingInflater = CreateMethod

/** ViewBindingPropertyDelegate's Fragment viewBinding(Class, CreateMethod) under the name the code uses. */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingClass: Class<T>, createMethod: CreateMethod): ViewBindingProperty<Fragment, T> =
    delegateViewBinding(viewBindingClass, createMethod)
