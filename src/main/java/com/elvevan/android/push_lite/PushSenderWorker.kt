/*
 * A WorkManager coroutine worker turns an incoming push payload into deduplicated local work and a
 * delivery report. onNewPush copies the payload's string values and the PNS name into work Data
 * and enqueues unique work named after the messageId. doWork rebuilds a Bundle and updates or
 * removes the server entry for the "ps" code. It then uses the received-id, technical-id and
 * session-key flags in pushRepo.localPreferences to decide whether to show or broadcast a
 * notification and whether to schedule a "message received" report. Last, it reports non-technical
 * pushes to the server and acknowledges them through the push client, sending failures to
 * analytics as handled exception events.
 */
package com.elvevan.android.push_lite

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.di.module.DataModule
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.utils.isEdnaPush
import javax.inject.Inject
import javax.inject.Named

/**
 * Every input value is a String, because onNewPush stores the payload with putString only.
 */
class PushSenderWorker internal constructor(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    /**
     * These fields are filled by the init block, so they are set before WorkManager calls doWork;
     * reading one before injection would throw UninitializedPropertyAccessException.
     */
    @Inject lateinit var pushRepo: PushRepo
    @Inject lateinit var notificationDispatcher: NotificationDispatcher
    @Inject lateinit var configuration: Configuration
    @Inject lateinit var networkConfiguration: NetworkConfiguration
    /**
     * The Named qualifier picks one IdsStorage binding; ids are added to it from the callbacks
     * passed to MessageReceiverWorker.sendMessageReceived.
     */
    @Inject @field:Named(DataModule.PENDING_PROCESSING_PUSH_IDS_STORAGE) lateinit var waitingPushIdsStorage: IdsStorage
    @Inject lateinit var analyticsEventManager: EventManager

    init {
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }

    /**
     * A push counts as technical when it carries a non-empty sessionKey and no alert string. For
     * example, sessionKey "abc" with no alert gives true, an empty sessionKey gives false, and any
     * alert gives false.
     */
    private fun isTechnicalPush(pushMessage: Bundle): Boolean {
        val sessionKey = pushMessage.getString(PUSH_SESSION_KEY)
        val alert = pushMessage.getString(PUSH_ALERT)
        return !sessionKey.isNullOrEmpty() && alert == null
    }

    override suspend fun doWork(): ListenableWorker.Result {

        Logger.d("Start PushSenderWorker...")

        // Each key/value pair of the input Data is spread into bundleOf, which rebuilds the
        // payload Bundle including the extra.pns_name entry.
        val pushData = inputData.keyValueMap.toList().toTypedArray()
        val pushMessage = bundleOf(*pushData)

        // Failure here is final: WorkManager does not retry a failed result.
        if (!isEdnaPush(pushMessage)) {
            Logger.d("Can`t find required params in push/data")
            return ListenableWorker.Result.failure()
        }

        // With altUrl present, the server list is updated only when both the code and the URL are
        // non-null; with it absent, the server for the code is removed.
        if (pushMessage.containsKey(ALT_URL)) {
            Log.d("doWork", "contains altUrl")
            val altUrl = pushMessage.getString(ALT_URL)
            val serverCode = pushMessage.getString(PUSH_SERVER_CODE)
            if (serverCode != null && altUrl != null) {
                Log.d("doWork", "updateServerList: $serverCode:$altUrl")
                networkConfiguration.updateServerList(serverCode, altUrl)
            }
        } else {
            val oldServerId = networkConfiguration.getServerId(pushMessage.getString(PUSH_SERVER_CODE))
            Log.d("doWork", "removeServerById: $oldServerId")
            networkConfiguration.removeServerById(oldServerId)

        }

        // The id is read after the update or removal above, so it reflects that change.
        val serverId = networkConfiguration.getServerId(pushMessage.getString(PUSH_SERVER_CODE))
        val pushServerMessageId = pushMessage.getString(PUSH_SERVER_MESSAGE_ID)

        /**
         *  if push have already been received by any PNS service
         *  */
        if (pushRepo.localPreferences.isPushReceived(pushServerMessageId)) {
            // A repeated non-technical push does nothing in this branch, but it still reaches the
            // final block and is reported to the server again.
            Logger.d("push with same serverMessageId is already handled with id $pushServerMessageId")
            if (isTechnicalPush(pushMessage)) {
                if (pushRepo.localPreferences.isTechnicalPushReceived(pushServerMessageId)) {
                    Logger.d("Technical push $pushMessage was received.")
                    return ListenableWorker.Result.success()
                }else{
                    Logger.d("Technical push $pushMessage is coming...")
                    // The technical id is marked before the session check, so a later run with the
                    // same id returns success at the check above.
                    pushRepo.localPreferences.markTechnicalPushReceived(pushServerMessageId)
                    val sessionKey = pushMessage.getString(PUSH_SESSION_KEY)
                    if (!pushRepo.localPreferences.containsSessionKey(sessionKey)) {
                        pushRepo.localPreferences.addSessionKey(sessionKey)
                        Logger.d("Send message received")
                        // The trailing lambda records the server message id in the pending-ids
                        // storage when MessageReceiverWorker invokes it.
                        MessageReceiverWorker.sendMessageReceived(context, sessionKey, serverId, pushServerMessageId) {
                            if (pushServerMessageId != null) waitingPushIdsStorage.addId(pushServerMessageId)
                        }
                    }
                }
            }
        /**
         *  if push received first time:
         *  */
        } else {
            // This branch handles ids that have not been marked received yet.
            val sessionKey = pushMessage.getString(PUSH_SESSION_KEY)
            if (isTechnicalPush(pushMessage)) {
                // Here the technical id is marked only when the session key is new, whereas the
                // branch above marks it unconditionally.
                if (pushRepo.localPreferences.isTechnicalPushReceived(pushServerMessageId)) {
                    Logger.d("Technical push $pushMessage was received.")
                    return ListenableWorker.Result.success()
                }else{
                    Logger.d("Technical push $pushMessage is coming...")
                    if (!pushRepo.localPreferences.containsSessionKey(sessionKey)) {
                        pushRepo.localPreferences.addSessionKey(sessionKey)
                        pushRepo.localPreferences.markTechnicalPushReceived(pushServerMessageId)
                    }
                }
            } else {
                // The id is marked before any display, so a second delivery through another PNS
                // lands in the already-received branch.
                pushRepo.localPreferences.markPushReceived(pushServerMessageId)
                // A session key seen before suppresses the notification, but the received report
                // below still runs.
                if (!pushRepo.localPreferences.containsSessionKey(sessionKey)) {
                    pushRepo.localPreferences.addSessionKey(sessionKey)
                    val alertText = pushMessage.getString(PUSH_ALERT)
                    Logger.d("New nimbus push message received: alertText = $alertText with data: $pushMessage")

                    /**
                     *  Отображаем нотификацию
                     */
                    val pushReceivedData = "$serverId:$pushServerMessageId"
                    Logger.d("Show push bundle: $pushMessage")
                    // String.toBoolean is true only for "true", ignoring case; a missing key gives
                    // null and therefore false.
                    val forceDrawNotification = pushMessage.getString(FORCE_DRAW_NOTIFICATION).toBoolean()
                    Logger.d("Show push internal: $forceDrawNotification")
                    if (forceDrawNotification) {
                        notificationDispatcher.processRemoteMessage(pushMessage)
                    } else  {
                        // pushReceivedData joins the server id and message id with a colon; for
                        // example, server "3" and id "abc" give "3:abc".
                        PushBroadcastReceiver.sendNewPushMessage(context, configuration.permissionsPrefix,        // Отправляем по BroadcastManager
                            pushReceivedData, alertText, pushMessage)
                    }
                }
            }

            /**
             * good place to call messageReiceved
             * */
            if (pushMessage.containsKey(PUSH_ONLY_SHORT_MESSAGE) && pushMessage.getString(PUSH_ONLY_SHORT_MESSAGE).toBoolean()) {
                Logger.d("Message without full content")
            } else {
                // Unless onlyPush is "true", the received report is scheduled for every first-time
                // push, including technical ones and pushes whose session key was already known.
                Logger.d("Message has full content")
                MessageReceiverWorker.sendMessageReceived(context, sessionKey, serverId, pushServerMessageId) {
                    if (pushServerMessageId != null) waitingPushIdsStorage.addId(pushServerMessageId)
                }
            }
        }

        // Technical pushes never reach the server receipt or the PNS acknowledgement.
        if (!isTechnicalPush(pushMessage)) {
            /**
             *  Отправляем(status = received) на сервер
             *  */

            Logger.d("Sending push received (to server and cloud)")
            val pnsName = inputData.getString(EXTRA_PNS_NAME)
            sendReceivedToServer(serverId, pushMessage,pnsName)
        }


        return ListenableWorker.Result.success()
    }

    /**
     * ExceptionEvent gets a type and value only when both are non-null; the mechanism always marks
     * the error handled and tags it with this class and the function name.
     */
    private fun sendAnalytics(
        e: Exception,
        funName: String,
        description: String,
        type : String? = null,
        value : String? = null
    ){
        val exceptionEvent = if(type != null && value != null) {
            ExceptionEvent(e, type, value)
        } else {
            ExceptionEvent(e)
        }
        exceptionEvent.mechanism = (
            Mechanism(
                handled = true,
                type = funName,
                description = description,
                data = mapOf("class" to "PushSenderWorker", "function" to funName )
            )
        )
        analyticsEventManager.transferExceptionEvent(exceptionEvent)
    }

    /**
     * A Fail result is wrapped, sent to analytics and logged without rethrowing, so doWork still
     * returns success. The acknowledgement step runs whether or not a serverMessageId was present.
     */
    private suspend fun sendReceivedToServer(serverId: String?, pushMessage: Bundle, pnsName: String?) {
        val pushServerMessageId = pushMessage.getString(PUSH_SERVER_MESSAGE_ID)
        if (pushServerMessageId == null) {
            Logger.d("Empty serverMessageId, can`t send received to server")
        } else {
            Logger.d("Sending push received to server")

                // A missing PNS name is sent as "unknown".
                val result = pushRepo.remoteApi.markPushAsReceived(pushServerMessageId, serverId, pnsName ?: "unknown")
                if (result is Result.Fail) {
                    val exception = Exception(result.cause)
                    sendAnalytics(
                        exception,
                        "sendReceivedToServer",
                        "Sending push received to server error",
                        exception.javaClass.name,
                        exception.message ?: exception.cause?.message ?: "unknown"
                    )
                    Logger.d("markPushAsReceived exception: $exception")
                }


        }

        // When getPushClient returns null for this name, no acknowledgement is sent and nothing is
        // logged.
        if (pnsName != null) {
            configuration.getPushClient(pnsName)?.sendAck(
                context,
                pushMessage.getString(
                    PUSH_MESSAGE_ID
                )
            )
        } else {
            // onNewPush always supplies the PNS name, so this path is taken only for work whose
            // input lacks extra.pns_name.
            sendAnalytics(
                NullPointerException("pnsName == null"),
                "sendReceivedToServer",
                "Empty serverMessageId, can`t send received to server"
            )
            Logger.d("Empty serverMessageId, can`t send received to server")
        }
    }

    companion object {

        /**
         * WORKER_NAME is the prefix of the unique work name built in onNewPush.
         */
        private const val WORKER_NAME = "pushSenderWorker"

        /**
         * These are the keys read from the push payload.
         */
        private const val PUSH_MESSAGE_ID = "messageId"
        private const val PUSH_SESSION_KEY = "sessionKey"
        private const val PUSH_SERVER_CODE = "ps"
        private const val PUSH_SERVER_MESSAGE_ID = "serverMessageId"
        private const val PUSH_ALERT = "alert"
        private const val PUSH_ONLY_SHORT_MESSAGE = "onlyPush"
        private const val ALT_URL = "altUrl"
        private const val FORCE_DRAW_NOTIFICATION = "forceDrawNotification"

        /**
         * This key is stored in the same Data map as the payload keys, so a payload key with this
         * name would be overwritten.
         */
        private const val EXTRA_PNS_NAME = "extra.pns_name"

        fun onNewPush(context: Context, pnsName: String, incomeMessage: Bundle) {
            Logger.i("Send new push")
            val senderBuilder = Data.Builder()
            // Bundle.getString returns null for values that are not Strings, so such entries are
            // stored as null. Data.build throws if the serialized data exceeds WorkManager's size
            // limit.
            for (key in incomeMessage.keySet()) {
                senderBuilder.putString(key, incomeMessage.getString(key))
            }
            senderBuilder.putString(EXTRA_PNS_NAME, pnsName)

            val workRequestBuilder = OneTimeWorkRequest.Builder(PushSenderWorker::class.java)
            val workRequest = workRequestBuilder.setInputData(senderBuilder.build()).build()

            // With messageId "42" the name is "pushSenderWorker:42"; a missing messageId gives
            // "pushSenderWorker:null", which all such pushes share.
            val workName = "$WORKER_NAME:${incomeMessage.getString(PUSH_MESSAGE_ID)}"

            Logger.i("Start work with name: $workName")
            // KEEP ignores the new request while unfinished work with the same name exists, so a
            // duplicate delivery of the same messageId is dropped at this point.
            WorkManager.getInstance(context).enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)
        }

    }
}
