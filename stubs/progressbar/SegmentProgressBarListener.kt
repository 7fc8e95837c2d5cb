/*
 * The name under which the code knows the listener of the segmented progress bar (see
 * ru.belrolia.segmentedprogressbar.SegmentedProgressBar, a stand-in).
 */
package progressbar

interface SegmentProgressBarListener {
    /** The running segment has filled up. */
    fun onFinished()

    fun onPageChanged(newPageIndex: Int, oldPageIndex: Int)
}
