package ya

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

/** Cicerone's Router under the name the code uses; d() is exit, f(screen) navigateTo, h(screen) newRootScreen. */
open class m_2 : Router() {

    fun d() = exit()

    fun f(screen: Screen) = navigateTo(screen)

    fun h(screen: Screen) = newRootScreen(screen)
}
