// Stand-in for Cicerone's AndroidX module (com.github.terrakok.cicerone.androidx), which the
// registry does not serve: written from the app's calls. A screen shown as a fragment in the navigator's container.
package com.github.terrakok.cicerone.androidx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Creator
import com.github.terrakok.cicerone.Screen

interface FragmentScreen : Screen {
    /** true: the fragment replaces the container's fragment; false: it is added over it. */
    val clearContainer: Boolean
        get() = true

    fun createFragment(factory: FragmentFactory): Fragment

    companion object {
        operator fun invoke(
            key: String? = null,
            clearContainer: Boolean = true,
            fragmentCreator: Creator<FragmentFactory, Fragment>
        ): FragmentScreen = object : FragmentScreen {
            override val screenKey: String = key ?: fragmentCreator::class.java.name
            override val clearContainer: Boolean = clearContainer
            override fun createFragment(factory: FragmentFactory): Fragment = fragmentCreator.create(factory)
        }
    }
}
