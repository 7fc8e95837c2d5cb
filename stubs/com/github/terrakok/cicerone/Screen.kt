// Stand-in for Cicerone (com.github.terrakok.cicerone), which the registry does not serve: written
// from the app's calls. A screen the router can open; its key names it in the fragment back stack.
package com.github.terrakok.cicerone

interface Screen {
    val screenKey: String
        get() = this::class.java.name
}

/** Builds a screen's fragment or intent from the given argument when the screen is opened. */
fun interface Creator<A, R> {
    fun create(argument: A): R
}
