/*
 * Declares the dispatcher base type, whose subclasses supply an immediate variant.
 */
package app.coroutines

import ds.h2_2
import ds.s0_2

sealed class HandlerDispatcher : h2_2(), s0_2 {
    abstract fun immediate(): HandlerDispatcher
}
