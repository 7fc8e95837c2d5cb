/*
 * Static entry point over two back ends: a component from PushXComponentProvider that supplies the
 * local repository, auth manager and message handler, and the PushController singleton. initialize
 * creates the component first and registers the device again when a saved login exists. It then
 * sets the log prefix and starts the controller. login, logout and addEventHandler go through the
 * component and do nothing if it was never created, while device info and read receipts go
 * straight to PushController.
 */
package com.elvevan.android.push_x

import android.accounts.AuthenticatorException
import android.content.Context
import com.elvevan.android.push_lite.PushController
import com.elvevan.android.push_lite.repo.push.remote.model.external.PushDeviceInfoExternal
import com.elvevan.android.push_x.auth.LoginDataModel
import com.elvevan.android.push_x.auth.SubscriberIdType
import com.elvevan.android.push_x.notification.event.PushXEventHandler
import provider.PushXComponentProvider

class PushX private constructor() {
    companion object {
        private const val LOG_PREFIX = "EDNA_PUSH_X"

        /**
         * Builds a new PushX on every read; nothing is cached.
         */
        @JvmStatic
        val newInstance: PushX
            get() = PushX()

        @JvmStatic
        fun initialize(context: Context, ednaAppId: String) {
            PushXComponentProvider.createComponent(
                context,
                ednaAppId
            ).apply {
                // A stored loginDataModel marks an earlier login, so on each start the device is
                // registered again without new login data.
                if (localRepository().loginDataModel != null) {
                    authManager().registerDevice()
                }
            }
            PushController.getInstance(context)
                .apply {
                    setLogPrefix(LOG_PREFIX)
                    init()
                }
        }

        /**
         * Same sequence as the overload above, but the component is created without an app id.
         */
        @JvmStatic
        fun initialize(context: Context) {
            PushXComponentProvider.createComponent(
                context
            ).apply {
                if (localRepository().loginDataModel != null) {
                    authManager().registerDevice()
                }
            }
            PushController.getInstance(context)
                .apply {
                    setLogPrefix(LOG_PREFIX)
                    init()
                }
        }

        @JvmStatic
        fun login(subscriberId: String, subscriberIdType: SubscriberIdType) {
            // If initialize has not run, the component is null and the login is dropped without
            // error.
            PushXComponentProvider.getComponentOrNull()?.let {
                it.authManager().registerDevice(LoginDataModel(subscriberId, subscriberIdType))
            }
        }

        @JvmStatic
        @Throws(AuthenticatorException::class)
        fun logout() {
            PushXComponentProvider.getComponentOrNull()?.let {
                it.authManager().setDeviceStatus()
            }
        }

        @JvmStatic
        fun addEventHandler(eventHandler: PushXEventHandler) {
            PushXComponentProvider.getComponentOrNull()?.let {
                it.messageHandler().addEventHandler(eventHandler)
            }
        }

        @JvmStatic
        fun getDetDeviceInfo(context: Context): PushDeviceInfoExternal {
            return PushController.getInstance(context).pushController.getDeviceInfo()
        }

        @JvmStatic
        fun notifyMessageRead(messageIdList: List<String>, context: Context) {
            PushController.getInstance(context).notifyMessageRead(messageIdList)
        }

        @JvmStatic
        fun notifyMessageRead(messageId: String, context: Context) {
            PushController.getInstance(context).notifyMessageRead(messageId)
        }
    }
}
