/*
 * Routes incoming push data to libEventHandler. Mapping runs on an IO coroutine, and each handler
 * callback is posted back to the main thread. The configuration flag isUseFullContentForAutoDraw
 * chooses the source. When it is on, full-content message lists are forwarded and short bundle
 * pushes are dropped unless they are marked onlyPush. When it is off, lists are only logged and
 * bundles are forwarded.
 */
package com.elvevan.android.push_lite.notification.dispatcher

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.elvevan.android.push_lite.event.SettingsManager
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class LiteNotificationDispatcher(
    private val context: Context,
    private val pushSettingsManager: SettingsManager,
    private val bundleMapper: BundleToNotificationMapper,
    private val pushMessagesMapper: PushMessagesToNotificationMapper,
    private val configuration: Configuration
) : NotificationDispatcher {

    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun hideByAction(pushAction: PushAction) {
        // Posting to the main looper's Handler runs the hide callback on the main thread,
        // whichever thread calls this method.
        Handler(context.mainLooper).post {
            pushSettingsManager.libEventHandler.onHidePushMessageByAction(pushAction.messageId)
        }
    }

    override fun processLongPushMessage(pushMessages: List<PushMessage>) {
        if (configuration.isUseFullContentForAutoDraw) {
            ioScope.launch {
                pushMessages.forEach {
                    val push = pushMessagesMapper.map(it)

                    // Each mapped message gets its own main-thread child launch, and mapping
                    // continues on IO meanwhile.
                    launch(Dispatchers.Main) {
                        pushSettingsManager.libEventHandler.onNewPushMessage(push)
                    }
                }
            }
        } else {
            Logger.d("UseFullContentForAutodraw is disabled. Long push don't draw.")
        }
    }

    override fun processRemoteMessage(bundle: Bundle) {
        ioScope.launch {
            val push = bundleMapper.map(bundle)
            // A missing key gives null, which becomes false. Only "true", in any letter case,
            // gives true.
            val ignored = bundle.getString("onlyPush").toBoolean()

            // With the flag on, a bundle without onlyPush=true is only logged. With the flag off,
            // or with onlyPush=true, the push is forwarded.
            if (configuration.isUseFullContentForAutoDraw && !ignored) {
                Logger.d("UseFullContentForAutodraw is enabled. Short push don't draw.")
            } else {
                launch(Dispatchers.Main) {
                    pushSettingsManager.libEventHandler.onNewPushMessage(push)
                }
            }
        }
    }
}
