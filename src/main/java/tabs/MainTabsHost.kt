package tabs

/**
 * The rides tab's pager host, as its pages reach it through parentFragment.
 */
interface MainTabsHost {
    fun selectTab(position: Int)

    fun setTabsVisible(isVisible: Boolean)
}
