// Stand-in for ViewBindingPropertyDelegate (by.kirich1409.viewbindingdelegate), which the registry
// does not serve: written from the app's calls. Delegates for activities: the binding lives with the activity
// and binds the root view given to setContentView.
package by.kirich1409.viewbindingdelegate

import android.view.View
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView

@JvmName("viewBindingActivity")
fun <A : ComponentActivity, T : ViewBinding> ComponentActivity.viewBinding(vbFactory: (A) -> T): ViewBindingProperty<A, T> =
    LifecycleViewBindingProperty(vbFactory) { activity -> activity }

@JvmName("viewBindingActivity")
fun <A : ComponentActivity, T : ViewBinding> ComponentActivity.viewBinding(
    vbFactory: (View) -> T,
    viewProvider: (A) -> View = ::findRootView
): ViewBindingProperty<A, T> = viewBinding { activity: A -> vbFactory(viewProvider(activity)) }
