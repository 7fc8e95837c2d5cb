// Stand-in for Cicerone (com.github.terrakok.cicerone), which the registry does not serve: written
// from the app's calls. The router turns navigation calls into commands for the navigator that is set.
package com.github.terrakok.cicerone

abstract class BaseRouter {
    internal val commandBuffer = CommandBuffer()

    protected fun executeCommands(vararg commands: Command) {
        commandBuffer.executeCommands(commands)
    }
}

open class Router : BaseRouter() {

    fun navigateTo(screen: Screen) {
        executeCommands(Forward(screen))
    }

    /** Clears the stack down to the root and puts this screen in its place. */
    fun newRootScreen(screen: Screen) {
        executeCommands(BackTo(null), Replace(screen))
    }

    fun replaceScreen(screen: Screen) {
        executeCommands(Replace(screen))
    }

    fun exit() {
        executeCommands(Back())
    }
}
