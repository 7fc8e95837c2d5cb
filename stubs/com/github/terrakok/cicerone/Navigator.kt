// Stand-in for Cicerone (com.github.terrakok.cicerone), which the registry does not serve: written
// from the app's calls. The Navigator applies commands; the NavigatorHolder lends one to the router while the
// activity is resumed and keeps commands sent in between until one is set again.
package com.github.terrakok.cicerone

fun interface Navigator {
    fun applyCommands(commands: Array<out Command>)
}

interface NavigatorHolder {
    fun setNavigator(navigator: Navigator)

    fun removeNavigator()
}

internal class CommandBuffer : NavigatorHolder {
    private var navigator: Navigator? = null
    private val pendingCommands = ArrayList<Array<out Command>>()

    override fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        while (pendingCommands.isNotEmpty()) {
            navigator.applyCommands(pendingCommands.removeAt(0))
        }
    }

    override fun removeNavigator() {
        navigator = null
    }

    fun executeCommands(commands: Array<out Command>) {
        val current = navigator
        if (current != null) current.applyCommands(commands) else pendingCommands.add(commands)
    }
}
