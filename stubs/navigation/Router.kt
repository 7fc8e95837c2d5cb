package navigation

import com.github.terrakok.cicerone.Screen

/** Cicerone's Router under the name the code uses. Its callers also name exit back/goBack and navigateTo navigate. */
open class Router : com.github.terrakok.cicerone.Router() {

    fun back() = exit()

    fun goBack() = exit()

    fun navigate(screen: Screen) = navigateTo(screen)
}
