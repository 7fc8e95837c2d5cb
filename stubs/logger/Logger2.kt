package logger

import timber.log.Timber

/** Timber (timber.log.Timber) under the name the code uses. */
object Logger2 {
    /** Timber.plant(tree). */
    @JvmStatic
    fun plant(tree: Timber.Tree) = Timber.plant(tree)
}
