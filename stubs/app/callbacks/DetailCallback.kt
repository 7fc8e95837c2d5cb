package app.callbacks

import kotlin.reflect.KProperty

/** Kotlin's two-argument function type under the name the code uses (a property getter block). */
typealias DetailCallback = (Any?, KProperty<*>) -> Any?
