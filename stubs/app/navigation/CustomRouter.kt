package app.navigation

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

/**
 * The router that CiceroneModule builds: Cicerone's Router. The code knows it under several names
 * (routing.Router, navigation.Router, ya.m_2, ...), each a typealias of this class, and calls its
 * members by these names too: exit as back/goBack/navigateBack/release/d, navigateTo as
 * navigate/open/f, replaceScreen as replace, newRootScreen as h. Onboarding's openNextScreen closes
 * the onboarding screen, which leaves the screen that opened it.
 */
open class CustomRouter : Router() {
    fun openNextScreen() = exit()
    fun back() = exit()
    fun goBack() = exit()
    fun navigateBack() = exit()
    fun release() = exit()
    fun d() = exit()
    fun navigate(screen: Screen) = navigateTo(screen)
    fun open(screen: Screen) = navigateTo(screen)
    fun f(screen: Screen) = navigateTo(screen)
    fun replace(screen: Screen) = replaceScreen(screen)
    fun h(screen: Screen) = newRootScreen(screen)
}
