/*
 * A LinearLayoutManager whose horizontal and vertical scrolling are both reported as allowed or
 * not by one mutable flag, which is read again on every scroll query.
 */
package ru.belrolia.iwayapp.ui.modules.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class StateScrollingLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    /**
     * Sets the scroll enabling state.
     */
    var isScrollEnabled: Boolean = true
) : LinearLayoutManager(context) {

    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        return isScrollEnabled
    }
}
