/*
 * Turns broadcasts between parts of the same app into typed callbacks. The companion's send
 * helpers build Intents whose action starts with BASE_NAMESPACE and whose extras use the KEY_
 * constants. They limit delivery to the app's own package and to receivers holding a permission
 * made of a prefix plus PERMISSION_POSTFIX. onReceive matches those same actions, unpacks the same
 * keys and calls abstract hooks for status, error and device-address events. For push events it
 * calls open hooks instead, which forward to a proxy dispatcher created at the start of each
 * onReceive. Actions it does not know are ignored.
 */
package com.elvevan.android.push_lite

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper

import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher
import com.elvevan.android.push_lite.notification.dispatcher.proxy.ProxyDispatcher
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage

abstract class PushBroadcastReceiver : BroadcastReceiver() {

    /**
     * Stays null until the first onReceive and is then replaced on every broadcast, so the open
     * hooks forward nothing if they are called before any broadcast arrives.
     */
    private var proxyDispatcher: ProxyDispatcher? = null

    protected abstract fun onStatusChanged(context: Context, registrationId: String)

    protected abstract fun onError(context: Context, errorMessage: String)

    protected abstract fun onDeviceAddressChanged(context: Context, newDeviceAddress: String)

    protected abstract fun onDeviceAddressProblems(context: Context, errorCode: String)

    /**
     * Forwards the whole list to the dispatcher. The base always returns false, and onReceive only
     * logs the returned value, so an override must call super to keep the forwarding.
     */
    @CallSuper
    protected open fun onLongPushReceived(context: Context, pushMessages: List<PushMessage>): Boolean {
        proxyDispatcher?.onLongPushReceived(pushMessages)
        return false
    }

    /**
     * bundle is never null here because onReceive only calls this when the parameters extra is
     * present; messageId and alert may still be null.
     */
    @CallSuper
    protected open fun onShortPushReceived(context: Context, messageId: String?, alert: String?, bundle: Bundle) {
        Logger.d("onShortPushReceived with alert: $alert\nmessageId: $messageId\nbundle: $bundle")
        proxyDispatcher?.onShortPushReceived(context, messageId, alert, bundle)
    }

    /**
     * Reached only when the broadcast carried a non-null PushAction; the base logs it and hands it
     * to the dispatcher.
     */
    @CallSuper
    protected open fun onHideByAction(pushAction: PushAction) {
        Logger.d("onHideByAction with pushAction: $pushAction")
        proxyDispatcher?.onHideByAction(pushAction)
    }

    /**
     * Unlike the other open hooks, the base only logs here and forwards nothing to the dispatcher.
     */
    @CallSuper
    protected open fun messagesWereRead(messageIds: List<String>) {
        Logger.d("messagesWereRead: $messageIds")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A new dispatcher bound to this broadcast's context must exist before the hooks below
        // run, because they forward to whatever is stored in the field.
        proxyDispatcher = LiteProxyDispatcher(context)
        // The action is logged before matching; a null or unknown action falls through every
        // branch and nothing is called.
        when (intent.action.also { Logger.d("onReceive: %s", it) }) {
            ACTION_NEW_PUSH_MESSAGE -> {
                val extras = intent.getBundleExtra(KEY_NEW_PUSH_PARAMETERS)
                // A push without a parameters bundle is dropped entirely, even if its message id
                // and alert text are present.
                if (extras != null) {
                    val pushMessageId = intent.getStringExtra(KEY_MESSAGE_ID)
                    val pushMessage = intent.getStringExtra(KEY_NEW_PUSH_MESSAGE)
                    onShortPushReceived(context, pushMessageId, pushMessage, extras)
                }
            }

            ACTION_RECEIVER_CHANGED -> {
                Logger.d("onStatusChanged")
                // A broadcast with no receiver id is skipped instead of passing null to the
                // abstract hook.
                intent.getStringExtra(KEY_RECEIVER_ID)?.let {
                    onStatusChanged(context, it)
                }
            }

            ACTION_DEVICE_ADDRESS_CHANGED -> {
                val newDeviceAddress = intent.getStringExtra(KEY_NEW_DEVICE_ADDRESS)

                // Success and failure share one action and differ only by this flag; it defaults
                // to false, so a missing flag counts as a change. On failure the address extra
                // carries the error code, as sendDeviceAddressUpdateFailed puts it there.
                if (intent.getBooleanExtra(KEY_FAILED_TOKEN, false)) {
                    Logger.d("onDeviceAddressProblems")

                    newDeviceAddress?.let {
                        onDeviceAddressProblems(context, it)
                    }
                } else {
                    Logger.d("onDeviceAddressChanged")

                    newDeviceAddress?.let {
                        onDeviceAddressChanged(context, it)
                    }

                }
            }

            ACTION_ERROR -> {
                val errorMessage = intent.getStringExtra(KEY_ERROR)
                Logger.d("onError: $errorMessage")
                // The error hook is called even when no text was sent; null becomes the fixed
                // fallback message.
                onError(context, errorMessage ?: "undefined error")
            }

            ACTION_LONG_MESSAGES_RECEIVED -> {
                // A missing extra and any exception while reading the parcelables both give an
                // empty list, so onLongPushReceived is still called, just with no messages.
                val pushMessages: List<PushMessage> = try {
                    intent.getParcelableArrayListExtra(KEY_MESSAGES) ?: emptyList()
                } catch (e: Exception) {
                    Logger.d(e, "ParcelableArrayList data caused exception:")
                    emptyList()
                }

                val result = onLongPushReceived(context, pushMessages)

                Logger.d("saveMessages result: %s", result)
            }

            ACTION_MESSAGES_WERE_READ -> {
                // Only a present list reaches the hook; a missing extra is ignored.
                intent.getStringArrayListExtra(KEY_MESSAGE_WERE_READ)?.let {
                    messagesWereRead(it)
                }
            }

            ACTION_HIDE_PUSH_MESSAGE -> {
                // hideMessage accepts a null PushAction, and such a broadcast ends here without
                // calling onHideByAction.
                val pushAction = intent.getParcelableExtra<PushAction>(KEY_PUSH_ACTION)
                pushAction?.let {
                    onHideByAction(it)
                }
            }
        }
    }

    companion object {
        /**
         * Common prefix of every action string below, so actions sent by the companion and matched
         * in onReceive stay equal.
         */
        protected const val BASE_NAMESPACE = "com.pushserver.android."

        protected const val KEY_PUSH_ACTION = "key.push.action"

        protected const val ACTION_HIDE_PUSH_MESSAGE =
            "${BASE_NAMESPACE}HIDE_PUSH_MESSAGE_EVENT"

        /**
         * Указание ID сообщений, которые были прочитаны
         *
         * @param permissionPrefix префикс разрешения получателя
         */
        fun messagesWereRead(
            context: Context,
            permissionPrefix: String,
            messageIds: List<String>
        ) {
            // The list is copied into an ArrayList because the Intent extra needs that type.
            // Delivery is limited to this package and to receivers holding the permission; for
            // example, the prefix "com.example" gives "com.example.permission.pushserver.RECEIVE".
            val intent = Intent(ACTION_MESSAGES_WERE_READ).apply {
                putStringArrayListExtra(KEY_MESSAGE_WERE_READ, ArrayList(messageIds))
                setPackage(context.packageName)
            }
            context.sendBroadcast(intent, "$permissionPrefix$PERMISSION_POSTFIX")
        }

        /**
         * Скрыть сообщение
         *
         * @param permissionPrefix префикс разрешения получателя
         */
        fun hideMessage(context: Context, permissionPrefix: String, pushAction: PushAction?) {
            val intent = Intent(ACTION_HIDE_PUSH_MESSAGE).apply {
                // A null pushAction is still sent, but the receiver then skips the hide hook.
                putExtra(KEY_PUSH_ACTION, pushAction)
                setPackage(context.packageName)
            }
            context.sendBroadcast(intent, "$permissionPrefix$PERMISSION_POSTFIX")
        }

        /**
         * @param permissionPrefix префикс разрешения получателя
         */
        fun saveMessages(
            context: Context,
            permissionPrefix: String,
            pushMessages: ArrayList<PushMessage>?
        ) {
            val intent = Intent(ACTION_LONG_MESSAGES_RECEIVED).apply {
                // A null list makes the receiver call onLongPushReceived with an empty list.
                putParcelableArrayListExtra(KEY_MESSAGES, pushMessages)
                setPackage(context.packageName)
            }
            context.sendBroadcast(intent, "$permissionPrefix$PERMISSION_POSTFIX")
        }

        /**
         * Отправляет широковещательное сообщение об ошибке регистрации deviceAddress
         *
         * @param context контекст
         * @param permissionPrefix префикс разрешения получателя
         * @param code код ошибки
         *
         * @see KEY_FAILED_TOKEN
         */
        fun sendDeviceAddressUpdateFailed(
            context: Context,
            permissionPrefix: String,
            code: String?
        ) {
            val intent = Intent(ACTION_DEVICE_ADDRESS_CHANGED).apply {
                // The error code travels under the address key, and the true flag below tells the
                // receiver to call onDeviceAddressProblems with it.
                putExtra(KEY_NEW_DEVICE_ADDRESS, code)
                putExtra(KEY_FAILED_TOKEN, true)
                setPackage(context.packageName)
            }
            context.sendBroadcast(intent, "$permissionPrefix$PERMISSION_POSTFIX")
        }

        /**
         * Отправляет широковещательное сообщение об успешной регистрации нового deviceAddress
         *
         * @param context контекст
         * @param permissionPrefix префикс разрешения получателя
         * @param token найденный deviceAddress
         *
         * @see KEY_NEW_DEVICE_ADDRESS
         */
        fun sendDeviceAddressUpdated(
            context: Context,
            permissionPrefix: String,
            token: String?
        ) {
            val intent = Intent(ACTION_DEVICE_ADDRESS_CHANGED).apply {
                // The false flag routes this to onDeviceAddressChanged; a null token means the
                // receiver calls neither hook.
                putExtra(KEY_NEW_DEVICE_ADDRESS, token)
                putExtra(KEY_FAILED_TOKEN, false)
                setPackage(context.packageName)
            }
            context.sendBroadcast(intent, "$permissionPrefix$PERMISSION_POSTFIX")
        }

        /**
         * Отправляет широковещательное сообщение об ошибке
         *
         * @param context контекст
         * @param permissionPrefix префикс разрешения получателя
         * @param error текст ошибки
         *
         * @see KEY_ERROR
         */
        fun sendError(
            context: Context,
            permissionPrefix: String?,
            error: String?
        ) {
            val intent = Intent(ACTION_ERROR).apply {
                putExtra(KEY_ERROR, error)
                setPackage(context.packageName)
            }
            // The prefix is nullable here, so a null prefix is written as the text "null" in front
            // of the postfix.
            context.sendBroadcast(intent, "$permissionPrefix$PERMISSION_POSTFIX")
        }

        /**
         * Отправка нового пуша
         *
         * @param context контекст
         * @param permissionPrefix префикс разрешения получателя
         * @param messageId id сообщения
         * @param alertText текст сообщения
         * @param parameters параметры сообщения
         *
         * @see KEY_NEW_PUSH_MESSAGE
         * @see KEY_MESSAGE_ID
         * @see KEY_NEW_PUSH_PARAMETERS
         */
        fun sendNewPushMessage(
            context: Context,
            permissionPrefix: String,
            messageId: String?,
            alertText: String?,
            parameters: Bundle?
        ) {
            val intent = Intent(ACTION_NEW_PUSH_MESSAGE).apply {
                putExtra(KEY_MESSAGE_ID, messageId)
                putExtra(KEY_NEW_PUSH_MESSAGE, alertText)
                // If parameters is null, the receiver drops the whole push, so callers need a
                // Bundle, even an empty one, for the push to arrive.
                putExtra(KEY_NEW_PUSH_PARAMETERS, parameters)
                setPackage(context.packageName)
            }
            context.sendBroadcast(intent, "$permissionPrefix$PERMISSION_POSTFIX")
        }

        /**
         * Отправка сообщения о смене receiver id
         *
         * @param context контекст
         * @param permissionPrefix префикс разрешения получателя
         * @param id новый id
         *
         * @see KEY_RECEIVER_ID
         */
        fun sendNewReceiverId(
            context: Context,
            permissionPrefix: String,
            id: String?
        ) {
            val intent = Intent(ACTION_RECEIVER_CHANGED).apply {
                // A null id is sent, but onReceive then does not call onStatusChanged.
                putExtra(KEY_RECEIVER_ID, id)
                setPackage(context.packageName)
            }
            context.sendBroadcast(intent, "$permissionPrefix$PERMISSION_POSTFIX")
        }

        /**
         * Added to every caller's prefix to form the permission that receivers must hold to get
         * these broadcasts.
         */
        protected const val PERMISSION_POSTFIX = ".permission.pushserver.RECEIVE"

        protected const val ACTION_MESSAGES_WERE_READ = "${BASE_NAMESPACE}MESSAGES_WERE_READ"

        protected const val ACTION_LONG_MESSAGES_RECEIVED = "${BASE_NAMESPACE}LONG_MESSAGES_RECEIVED"

        protected const val ACTION_DEVICE_ADDRESS_CHANGED =
            "${BASE_NAMESPACE}DEVICE_ADDRESS_CHANGED_EVENT"

        protected const val ACTION_ERROR = "${BASE_NAMESPACE}ERROR_EVENT"

        protected const val ACTION_NEW_PUSH_MESSAGE = "${BASE_NAMESPACE}NEW_PUSH_MESSAGE_EVENT"

        protected const val ACTION_RECEIVER_CHANGED = "${BASE_NAMESPACE}RECEIVER_CHANGED_EVENT"

        protected const val KEY_MESSAGE_WERE_READ = "key.messages.were.read"

        protected const val KEY_MESSAGES = "key.messages"

        protected const val KEY_FAILED_TOKEN = "key.failed.token"

        protected const val KEY_NEW_DEVICE_ADDRESS = "key.new.device.address"

        protected const val KEY_ERROR = "key.error"

        protected const val KEY_NEW_PUSH_PARAMETERS = "key.new.push.parameters"

        protected const val KEY_NEW_PUSH_MESSAGE = "key.new.push.message"

        protected const val KEY_MESSAGE_ID = "key.message.id"

        protected const val KEY_RECEIVER_ID = "key.receiver.id"
    }
}
