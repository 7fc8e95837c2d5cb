/*
 * This NestedScrollView ends a fling early. fling marks the view as flinging, and onScrollChanged
 * aborts the parent's scroller, read by reflection, once the per-frame step drops to 3 px or less
 * or the view reaches the top or bottom. If reflection fails, the scroller is null and only the
 * flag is cleared.
 */
package ru.belrolia.iwayapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.OverScroller
import androidx.core.widget.NestedScrollView
import java.util.Objects
import m4.d1_2

class MyNestedScrollView(context: Context?, attrs: AttributeSet?) : NestedScrollView(context!!, attrs) {
    private val scroller: OverScroller?
    private var flinging: Boolean = false

    init {
        this.scroller = overScroller
    }

    // Reads NestedScrollView's private scroller via reflection; null if unavailable
    private val overScroller: OverScroller?
        get() {
            try {
                val superclass = MyNestedScrollView::class.java.superclass
                val mScroller = Objects.requireNonNull<Class<*>>(superclass).getDeclaredField("mScroller")
                mScroller.isAccessible = true
                return mScroller.get(this) as OverScroller
            } catch (e: Throwable) {
                return null
            }
        }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Advances any running scroll animation before the parent decides whether to take the
        // touch.
        computeScroll()
        return super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Stop the fling once it slows down or reaches the top or bottom
        if (flinging) {
            val delta = t - oldt
            val maxDelta = 3
            // The bottom test compares t with the child height minus this view's height, which is
            // the maximum scroll offset. For example, a move from oldt 500 to t 502 is a step of 2
            // and stops the fling.
            if (Math.abs(delta) <= maxDelta || t == 0 || t == getChildAt(0)
                            .measuredHeight - getMeasuredHeight()) {
                flinging = false
                if (scroller != null) {
                    scroller.abortAnimation()
                }
            }
        }
    }

    fun setFling(flinging: Boolean) {
        this.flinging = flinging
    }

    override fun fling(velocityY: Int) {
        super.fling(velocityY)
        if (childCount > 0) {
            d1_2.b0(this)
            flinging = true
        }
    }
}
