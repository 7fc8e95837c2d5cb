// Stand-in for Cicerone (com.github.terrakok.cicerone), which the registry does not serve: written
// from the app's calls. Holds one router and the navigator holder that serves it.
package com.github.terrakok.cicerone

class Cicerone<T : BaseRouter> private constructor(val router: T) {

    val navigatorHolder: NavigatorHolder
        get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun <T : BaseRouter> create(customRouter: T): Cicerone<T> = Cicerone(customRouter)

        @JvmStatic
        fun create(): Cicerone<Router> = create(Router())
    }
}
