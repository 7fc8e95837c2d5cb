package navigator

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator

/** Cicerone's AppNavigator under the name the code uses; executeCommands is applyCommands. */
open class FragmentNavigator(activity: FragmentActivity, containerId: Int, fragmentManager: FragmentManager) :
    AppNavigator(activity, containerId, fragmentManager) {

    fun executeCommands(commands: Array<out Command>) = applyCommands(commands)
}
