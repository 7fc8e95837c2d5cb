/*
 * Bundles root and header widths with an optional ValueAnimator that defaults to null.
 */
package app.animation

import android.animation.ValueAnimator

internal data class AnimateModel(
    val rootOriginalWidth: Int,
    val rootSelectedWidth: Int,
    val headerMeasureWidth: Int,
    val animator: ValueAnimator? = null,
)
