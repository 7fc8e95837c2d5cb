// Stand-in for ViewBindingPropertyDelegate (by.kirich1409.viewbindingdelegate), which the registry
// does not serve: written from the app's calls. A property that makes the binding on first read, keeps it
// while the owner's (view) lifecycle lives, and drops it after that lifecycle is destroyed, so a
// new view gets a new binding.
package by.kirich1409.viewbindingdelegate

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

interface ViewBindingProperty<in R : Any, out T : ViewBinding> : ReadOnlyProperty<R, T> {
    fun clear()
}

open class LifecycleViewBindingProperty<in R : Any, out T : ViewBinding>(
    private val viewBinder: (R) -> T,
    private val lifecycleOwnerOf: (R) -> LifecycleOwner
) : ViewBindingProperty<R, T> {

    private var viewBinding: T? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        viewBinding?.let { return it }
        val lifecycle = lifecycleOwnerOf(thisRef).lifecycle
        val binding = viewBinder(thisRef)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(ClearOnDestroy())
            viewBinding = binding
        }
        return binding
    }

    override fun clear() {
        viewBinding = null
    }

    private inner class ClearOnDestroy : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Dropped after the destroy callbacks (onDestroyView) have run, so they can still use it.
            mainHandler.post { clear() }
        }
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}

/** Calls the binding class's static bind(View). */
internal fun <T : ViewBinding> bindMethod(viewBindingClass: Class<T>): (View) -> T {
    val bind = viewBindingClass.getMethod("bind", View::class.java)
    return { view -> viewBindingClass.cast(bind.invoke(null, view))!! }
}

/** Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean). */
internal fun <T : ViewBinding> inflateMethod(viewBindingClass: Class<T>): (LayoutInflater) -> T {
    val inflate = viewBindingClass.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    return { inflater -> viewBindingClass.cast(inflate.invoke(null, inflater, null, false))!! }
}
