package navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator

/** Cicerone's Navigator under the name the code uses; onCommands is applyCommands. */
interface CommandListener : Navigator {
    fun onCommands(commands: Array<CommandType>)

    @Suppress("UNCHECKED_CAST")
    override fun applyCommands(commands: Array<out Command>) = onCommands(commands as Array<CommandType>)
}
