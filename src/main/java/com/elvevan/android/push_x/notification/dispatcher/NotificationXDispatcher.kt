/*
 * Routes incoming push data and action clicks to the library's event handler. A click is reported
 * to the server with its action type and title on a background coroutine, and the hide callback
 * then runs on the main thread whether or not the send succeeded. An incoming bundle either asks
 * to hide a shown notification by id or is mapped to a notification and handed over as a new
 * message. Failures are logged and sent to analytics as handled exceptions tagged with the method
 * name.
 */
package com.elvevan.android.push_x.notification.dispatcher

import analytics.ExceptionEventData
import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.notification.entity.ActionType
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.elvevan.android.push_x.network.EventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.PushXSettingsManager

class NotificationXDispatcher(
    private val context: Context,
    private val pushSettingsManager: PushXSettingsManager,
    private val eventSender: EventSender,
    private val mapper: BundleToNotificationMapper,
    private val analyticsEventManager: EventManager
) : NotificationDispatcher {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so later launches still
     * run.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun hideByAction(pushAction: PushAction) {
        val actionType = when (pushAction) {
            is PushAction.ButtonAction -> ActionType.Button
            is PushAction.DeepLinkAction -> ActionType.DeepLink
        }
        scope.launch {
            val result = eventSender.sendClickActionEvent(
                pushAction.messageId,
                actionType.name,
                pushAction.title
            )
            // A failed send is only reported, and execution continues so that the notification is
            // still hidden.
            if (result is Result.Fail) {
                val exception = IllegalStateException(result.cause)
                reportException(
                    exception,
                    "hideByAction"
                )
                Logger.e(exception, "error sending event")
            }

            // Runs as a child of the outer coroutine, switched to the main dispatcher for the
            // handler call.
            launch(Dispatchers.Main) {
                pushSettingsManager.libEventHandler.onHidePushMessageByAction(
                    pushAction.messageId
                )
            }
        }
    }

    override fun processLongPushMessage(pushMessages: List<PushMessage>) {
        Logger.d("Push X does not support long push messages")
    }

    /**
     * The handler callbacks in both branches run on the main thread, one through a posted Runnable
     * and one through withContext.
     */
    override fun processRemoteMessage(bundle: Bundle) {
        // A missing key gives null, and null or any text other than true in any letter case yields
        // false: for example, TRUE hides and yes does not.
        val needHide: Boolean = bundle.getString(SHUTDOWN_NOTIFICATION_KEY).toBoolean()
        Logger.d("needHide: $needHide")
        if (needHide) {
            try {
                val idToShutdown = bundle.getString(ID_TO_SHUTDOWN_KEY)
                    ?: throw IllegalArgumentException(
                        "Should pass hidden notification id with shutdownNotification flag"
                    )
                Logger.d("idToShutdown: $idToShutdown")
                Handler(context.mainLooper).post {
                    pushSettingsManager.libEventHandler.onHidePushMessageByAction(
                        idToShutdown
                    )
                }
            } catch (e: IllegalArgumentException) {
                // Only the missing-id case reaches this catch, so the id logged here is null.
                reportException(e, "processRemoteMessage")
                Logger.e(
                    "Not valid shutdown id: ${
                        bundle.getString(ID_TO_SHUTDOWN_KEY)
                    }"
                )
            }
        } else {
            scope.launch {
                // Mapping runs off the main thread on the Default dispatcher.
                val notification = mapper.map(bundle)
                withContext(Dispatchers.Main) {
                    pushSettingsManager.libEventHandler.onNewPushMessage(
                        notification
                    )
                }
            }
        }
    }

    private fun reportException(e: Exception, function: String) {
        val exceptionEventData: ExceptionEvent = ExceptionEventData(e)
        // handled is true because the caller catches the error and carries on; type and data
        // record which method failed.
        exceptionEventData.mechanism = Mechanism(
            handled = true,
            type = function,
            data = mapOf("class" to "NotificationXDispatcher", "function" to function)
        )
        analyticsEventManager.transferExceptionEvent(exceptionEventData)
    }

    companion object {
        /**
         * These are the bundle keys read by processRemoteMessage, and the shutdown flag is read as
         * text.
         */
        private const val SHUTDOWN_NOTIFICATION_KEY = "shutdownNotification"
        private const val ID_TO_SHUTDOWN_KEY = "idToShutdown"
    }
}
