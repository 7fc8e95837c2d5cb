package ya

import com.github.terrakok.cicerone.Screen

/**
 * Cicerone's Router under the name the code uses. Its callers also name exit back/navigateBack/d,
 * navigateTo navigate/open, and newRootScreen h.
 */
open class Router : com.github.terrakok.cicerone.Router() {

    fun back() = exit()

    fun navigateBack() = exit()

    fun d() = exit()

    fun navigate(screen: Screen) = navigateTo(screen)

    fun open(screen: Screen) = navigateTo(screen)

    fun h(screen: Screen) = newRootScreen(screen)
}
