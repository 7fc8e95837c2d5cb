// Stand-in for Cicerone (com.github.terrakok.cicerone), which the registry does not serve: written
// from the app's calls. Navigation commands that a Router sends to the Navigator.
package com.github.terrakok.cicerone

interface Command

/** Opens a new screen on top of the current one. */
data class Forward(val screen: Screen) : Command

/** Puts a new screen in place of the current one. */
data class Replace(val screen: Screen) : Command

/** Goes back to the screen with the given key, or to the root screen when it is null. */
data class BackTo(val screen: Screen?) : Command

/** Closes the current screen. */
class Back : Command
