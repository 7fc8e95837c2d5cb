package net.calnovan

import androidx.work.u0_2
import androidx.work.x_2

// Hands the info to the consumer; anything it throws is logged instead of propagated.
internal fun l4.a_2.acceptSafely(info: u0_2, tag: String) {
    // Catches Throwable, so errors as well as exceptions stop here.
    try {
        accept(info)
    } catch (e: Throwable) {
        x_2.e().error(tag, "Exception handler threw an exception", e)
    }
}
