/*
 * Wraps the standard AppBarLayout behavior so that touch dragging and nested scrolling of the app
 * bar pass through only while the scrollable flag is on. The flag starts false, so the bar ignores
 * drags and scrolling content until setScrollable(true) is called. Each gated method otherwise
 * defers to the parent behavior.
 */
package ru.belrolia.iwayapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class AppBarLayoutBehaviorScrollState(context: Context, attrs: AttributeSet) : AppBarLayout.Behavior(context, attrs) {

    private var scrollable = false

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // Returning false leaves the touch to the children instead of letting the behavior claim
        // it.
        return if (scrollable) super.onInterceptTouchEvent(
            parent,
            child,
            ev
        ) else false
    }

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        return if (scrollable) super.onTouchEvent(
            parent,
            child,
            ev
        ) else false
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        return scrollable && super.onStartNestedScroll(
            parent,
            child,
            directTargetChild,
            target,
            nestedScrollAxes,
            type
        )
    }
}
