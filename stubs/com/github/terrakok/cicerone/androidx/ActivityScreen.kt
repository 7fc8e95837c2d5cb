// Stand-in for Cicerone's AndroidX module (com.github.terrakok.cicerone.androidx), which the
// registry does not serve: written from the app's calls. A screen that is another activity, started from the navigator's activity.
package com.github.terrakok.cicerone.androidx

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.github.terrakok.cicerone.Creator
import com.github.terrakok.cicerone.Screen

interface ActivityScreen : Screen {
    val startActivityOptions: Bundle?
        get() = null

    fun createIntent(context: Context): Intent

    companion object {
        operator fun invoke(
            key: String? = null,
            intentCreator: Creator<Context, Intent>
        ): ActivityScreen = object : ActivityScreen {
            override val screenKey: String = key ?: intentCreator::class.java.name
            override fun createIntent(context: Context): Intent = intentCreator.create(context)
        }
    }
}
