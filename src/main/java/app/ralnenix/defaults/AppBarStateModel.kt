/*
 * Holds app bar flags in an immutable data class whose fields all default to false.
 */
package app.ralnenix.defaults

data class AppBarStateModel(
        val isScrollable: Boolean? = false,
        val isCollapseListener: Boolean? = false,
        val isCollapseContentVisible: Boolean? = false,
        val isToolbarContentVisible: Boolean? = false,
        val expanded: Boolean? = false,
        val animateExpanded: Boolean = false
)
