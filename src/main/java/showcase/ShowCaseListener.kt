package showcase

/**
 * Told of a tap on a showcase overlay: true for a tap on the highlighted target, false for a tap
 * anywhere else.
 */
interface ShowCaseListener {
    fun onTargetClick(isTargetClick: Boolean)
}
