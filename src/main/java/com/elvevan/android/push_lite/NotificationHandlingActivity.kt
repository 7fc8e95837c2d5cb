/*
 * Handles a tap on a notification without showing any interface. It injects the configuration,
 * reads the PushAction stored under the "action" extra, asks PushBroadcastReceiver to hide that
 * message, and then finishes right away, both on creation and when a new intent arrives.
 */
package com.elvevan.android.push_lite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.config.Configuration
import javax.inject.Inject

class NotificationHandlingActivity : Activity() {

    @Inject
    lateinit var configuration: Configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerInjector
            .getOrCreateLibComponent(this)
            .inject(this)
        processIntent()
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processIntent()
        finish()
    }

    private fun processIntent() {
        // If the extras or the action are missing, nothing happens, and the activity still
        // finishes.
        intent
            ?.extras
            ?.getParcelable<PushAction>("action")
            ?.let { PushBroadcastReceiver.hideMessage(this.applicationContext, configuration.permissionsPrefix, it) }
    }
}
