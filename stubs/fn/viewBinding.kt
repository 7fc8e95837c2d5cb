package fn

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding as delegateViewBinding

/** ViewBindingPropertyDelegate's Fragment viewBinding(Class, CreateMethod) under the name the code uses. */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingClass: Class<T>, createMethod: CreateMethod): ViewBindingProperty<Fragment, T> =
    delegateViewBinding(viewBindingClass, createMethod)

/** ViewBindingPropertyDelegate's activity viewBinding((Activity) -> ViewBinding) under the name the code uses. */
fun <A : androidx.activity.ComponentActivity, T : ViewBinding> androidx.activity.ComponentActivity.viewBinding(vbFactory: (A) -> T): ViewBindingProperty<A, T> =
    delegateViewBinding<A, T>(vbFactory)
