// Stand-in for Cicerone's AndroidX module (com.github.terrakok.cicerone.androidx), which the
// registry does not serve: written from the app's calls. Applies router commands to an activity: fragment screens go into the container through the
// activity's FragmentManager (with a back stack entry named by the screen key), activity screens
// are started, and Back past the first screen finishes the activity.
package com.github.terrakok.cicerone.androidx

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen

open class AppNavigator @JvmOverloads constructor(
    protected val activity: FragmentActivity,
    protected val containerId: Int,
    protected val fragmentManager: FragmentManager = activity.supportFragmentManager,
    protected val fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory
) : Navigator {

    /** Keys of the back stack entries this navigator knows of, oldest first. */
    protected val localStackCopy = mutableListOf<String>()

    override fun applyCommands(commands: Array<out Command>) {
        fragmentManager.executePendingTransactions()
        localStackCopy.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).name ?: "")
        }
        for (command in commands) {
            // Each command runs with no catch around it, so a failure stops the rest of the batch;
            // Cicerone sends such a RuntimeException to an overridable errorOnApplyCommand, which
            // rethrows it by default.
            applyCommand(command)
        }
    }

    protected open fun applyCommand(command: Command) {
        when (command) {
            is Forward -> forward(command)
            is Replace -> replace(command)
            is BackTo -> backTo(command)
            is Back -> back()
        }
    }

    protected open fun forward(command: Forward) {
        when (val screen = command.screen) {
            is ActivityScreen -> checkAndStartActivity(screen)
            is FragmentScreen -> commitNewFragmentScreen(screen, true)
        }
    }

    protected open fun replace(command: Replace) {
        when (val screen = command.screen) {
            is ActivityScreen -> {
                checkAndStartActivity(screen)
                activity.finish()
            }
            is FragmentScreen -> {
                if (localStackCopy.isNotEmpty()) {
                    fragmentManager.popBackStack()
                    localStackCopy.removeAt(localStackCopy.lastIndex)
                    commitNewFragmentScreen(screen, true)
                } else {
                    commitNewFragmentScreen(screen, false)
                }
            }
        }
    }

    protected open fun back() {
        if (localStackCopy.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStackCopy.removeAt(localStackCopy.lastIndex)
        } else {
            activityBack()
        }
    }

    protected open fun activityBack() {
        activity.finish()
    }

    protected open fun backTo(command: BackTo) {
        val screen = command.screen
        if (screen == null) {
            backToRoot()
            return
        }
        val index = localStackCopy.indexOf(screen.screenKey)
        if (index != -1) {
            val forRemove = localStackCopy.subList(index, localStackCopy.size)
            fragmentManager.popBackStack(forRemove.first(), 0)
            forRemove.clear()
        } else {
            // A key that is not in the stack goes straight to the root here; Cicerone sends this
            // case through an overridable backToUnexisting, whose default also returns to the
            // root.
            backToRoot()
        }
    }

    private fun backToRoot() {
        localStackCopy.clear()
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    protected open fun commitNewFragmentScreen(screen: FragmentScreen, addToBackStack: Boolean) {
        val fragment = screen.createFragment(fragmentFactory)
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        setupFragmentTransaction(screen, transaction, fragmentManager.findFragmentById(containerId), fragment)
        if (screen.clearContainer) {
            transaction.replace(containerId, fragment, screen.screenKey)
        } else {
            transaction.add(containerId, fragment, screen.screenKey)
        }
        if (addToBackStack) {
            transaction.addToBackStack(screen.screenKey)
            localStackCopy.add(screen.screenKey)
        }
        transaction.commit()
    }

    /** Called before each fragment transaction; override to set animations or shared elements. */
    protected open fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
    }

    private fun checkAndStartActivity(screen: ActivityScreen) {
        val intent = screen.createIntent(activity)
        try {
            activity.startActivity(intent, screen.startActivityOptions)
        } catch (e: ActivityNotFoundException) {
            unexistingActivity(screen, intent)
        }
    }

    /** Called when no activity answers the screen's intent. */
    protected open fun unexistingActivity(screen: ActivityScreen, activityIntent: Intent) {
    }
}
