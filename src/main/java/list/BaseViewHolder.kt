/*
 * Wraps a view binding in a RecyclerView holder that calls onLayoutReady after the item view's
 * first global layout, and leaves binding data to subclasses through bind.
 */
package list

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T>(private val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    init {
        with(itemView) {
            viewTreeObserver.addOnGlobalLayoutListener(
                LayoutListener(true, this, this@BaseViewHolder)
            )
        }
    }

    protected open fun onLayoutReady(view: View) { /* No op */
    }

    abstract fun bind(item: T)

    class LayoutListener(
        private val oneShot: Boolean,
        private val view: View,
        private val holder: BaseViewHolder<*>
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (oneShot) {
                // Removing itself before the callback makes a one-shot listener fire only on the
                // first layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            holder.onLayoutReady(view)
        }
    }
}
