package routing

import com.github.terrakok.cicerone.Screen

/**
 * Cicerone's Router under the name the code uses. Its callers also name exit back/release,
 * navigateTo navigate and replaceScreen replace.
 */
open class Router : com.github.terrakok.cicerone.Router() {

    fun back() = exit()

    fun release() = exit()

    fun navigate(screen: Screen) = navigateTo(screen)

    fun replace(screen: Screen) = replaceScreen(screen)
}
