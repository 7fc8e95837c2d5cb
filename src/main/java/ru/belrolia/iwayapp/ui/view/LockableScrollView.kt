/*
 * While scrollEnabled is false, this NestedScrollView neither intercepts touches from its children
 * nor accepts the initial ACTION_DOWN, but later actions of a gesture still reach the parent
 * handling.
 */
package ru.belrolia.iwayapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.core.R.attr.nestedScrollViewStyle) : NestedScrollView(context, attrs, defStyleAttr) {

    private var scrollEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) return scrollEnabled && super.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

}
