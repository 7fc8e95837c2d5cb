package navigator

import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator

/** Cicerone's AppNavigator under the name the code uses; onCommand is applyCommand. */
open class Navigator(activity: FragmentActivity, containerId: Int) : AppNavigator(activity, containerId) {

    open fun onCommand(command: Command) = super.applyCommand(command)

    override fun applyCommand(command: Command) = onCommand(command)
}
