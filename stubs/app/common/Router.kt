package app.common

import com.github.terrakok.cicerone.Screen

/** Cicerone's Router under the name the code uses. Its callers also name exit back and navigateTo open. */
open class Router : com.github.terrakok.cicerone.Router() {

    fun back() = exit()

    fun open(screen: Screen) = navigateTo(screen)
}
