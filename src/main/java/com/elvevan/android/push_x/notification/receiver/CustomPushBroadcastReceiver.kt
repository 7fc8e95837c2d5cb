/*
 * Subclass of the SDK's PushBroadcastReceiver that fills its @Inject fields at the start of each
 * onReceive and then hands the intent to the base onReceive. Long and short pushes and hide
 * actions go to NotificationXDispatcher; status changes, errors and address problems are only
 * logged. A new device address registers the device again through AuthController, but only while
 * login data is stored in LocalRepository.
 */
package com.elvevan.android.push_x.notification.receiver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvevan.android.push_lite.PushBroadcastReceiver
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.elvevan.android.push_x.auth.AuthController
import com.elvevan.android.push_x.local.LocalRepository
import com.elvevan.android.push_x.notification.dispatcher.NotificationXDispatcher
import javax.inject.Inject
import kn.PushXSettingsManager
import provider.PushXComponentProvider

/**
 * push_x's receiver of the SDK broadcasts: pushes and taps go to NotificationXDispatcher, and a new
 * device address sends the stored login again.
 */
class CustomPushBroadcastReceiver : PushBroadcastReceiver() {

    @Inject
    lateinit var localRepository: LocalRepository

    @Inject
    lateinit var settingsManager: PushXSettingsManager

    @Inject
    lateinit var authController: AuthController

    @Inject
    lateinit var dispatcher: NotificationXDispatcher

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come before super.onReceive, because the overridden hooks read the
        // lateinit fields; doing it on every call keeps them set on whichever instance gets the
        // broadcast.
        PushXComponentProvider.getReceiverComponent(context).injectReceiver(this)
        super.onReceive(context, intent)
    }

    override fun onStatusChanged(context: Context, registrationId: String) {
        Logger.d("Push status changed: $registrationId")
    }

    override fun onError(context: Context, errorMessage: String) {
        Logger.e("Push error: $errorMessage")
    }

    override fun onDeviceAddressChanged(context: Context, newDeviceAddress: String) {
        // Without stored login data nothing is registered, so a device that never logged in
        // ignores the address change.
        if (localRepository.loginDataModel != null) {
            authController.registerDevice()
        }
    }

    override fun onDeviceAddressProblems(context: Context, errorCode: String) {
        Logger.e("Device address problems: $errorCode")
    }

    override fun onLongPushReceived(context: Context, pushMessages: List<PushMessage>): Boolean {
        dispatcher.processLongPushMessage(pushMessages)
        // The messages are always handed to the dispatcher first, whatever this value tells the
        // base class.
        return false
    }

    override fun onShortPushReceived(context: Context, messageId: String?, alert: String?, bundle: Bundle) {
        // Only the bundle is dispatched; messageId and alert are not used.
        dispatcher.processRemoteMessage(bundle)
    }

    override fun onHideByAction(pushAction: PushAction) {
        dispatcher.hideByAction(pushAction)
    }
}
