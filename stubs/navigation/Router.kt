package navigation

import com.github.terrakok.cicerone.Screen

/**
 * Cicerone's Router under the name the code uses, with the member names its callers use: exit as
 * back/goBack/navigateBack/release/d, navigateTo as navigate/open/f, replaceScreen as replace,
 * newRootScreen as h; onboarding's openNextScreen closes the onboarding screen, which leaves the
 * screen that opened it. ya.m_2 and app.navigation.CustomRouter (the router CiceroneModule builds)
 * extend it, so the one router object is all three; the other router names are typealiases of it.
 */
open class Router : com.github.terrakok.cicerone.Router() {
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
    fun openNextScreen() = exit()
}
