package app.paging

/**
 * A screen that may consume system back: onBackPressed answers true when it did. The activities
 * ask it as handleBackPress or canGoBack.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean

    fun handleBackPress(): Boolean = onBackPressed()

    fun canGoBack(): Boolean = onBackPressed()
}
