/*
 * Queues message-read reports through WorkManager and sends them to the remote API when the worker
 * runs. sendMessageRead packs the ids into the request's input data and appends it under one
 * unique work name, so these requests run one after another; the caller's saveToStorage callback
 * runs only after the enqueue reports success. The worker merges the incoming ids into the stored
 * unread set, sends that whole set, broadcasts each success or failure, and then calls
 * removeUnreadMessages. The dependencies are injected when the worker is constructed, before
 * doWork can use them.
 */
package com.elvevan.android.push_lite

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import javax.inject.Inject

class MessageReadWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    companion object {

        private const val EXTRA_KEY_ID = "key.id"

        private const val MESSAGE_READ_WORKER_NAME = "MESSAGE_READ_WORKER_NAME"

        fun sendMessageRead(
            context: Context,
            messageIdList: List<String>,
            saveToStorage: () -> Unit
        ) {
            val data = Data.Builder()
                .putStringArray(EXTRA_KEY_ID, messageIdList.toTypedArray())
                .build()

            val workRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<MessageReadWorker>()
                .setInputData(data)
                .build()

            // With APPEND_OR_REPLACE, this request runs after work under this name that is
            // queued or running.
            val operation = WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    MESSAGE_READ_WORKER_NAME,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest
                )

            // The state is read once, without waiting, for logging. saveToStorage runs once the
            // enqueue has completed successfully.
            val state = operation
                .state
                .value

            // The direct executor runs this listener on the thread that completes the result, so
            // get() returns at once; if get() throws, the error is logged, the enqueue counts as
            // failed, and saveToStorage is skipped.
            operation.result.addListener({
                val succeeded = try {
                    operation.result.get() is Operation.State.SUCCESS
                } catch (e: Exception) {
                    Logger.e("Message read enqueue failed ${e.message}")
                    false
                }
                if (succeeded) {
                    saveToStorage()
                }
            }, { it.run() })

            Logger.d("Current worker state: $state")
        }
    }

    @Inject
    lateinit var configuration: Configuration

    @Inject
    lateinit var pushRepo: PushRepo

    @Inject
    lateinit var analyticsEventManager: EventManager

    @Inject
    lateinit var networkConfiguration: NetworkConfiguration

    /**
     * Injection in init fills the lateinit fields before doWork runs; reading any of them before
     * injection would throw UninitializedPropertyAccessException.
     */
    init {
        DaggerInjector
            .getOrCreateLibComponent(context)
            .inject(this)
    }

    override suspend fun doWork(): ListenableWorker.Result {
        Logger.d("Start MessageReceiverWorker...")
        delegateIntent()
        // Always reports success, so WorkManager never retries this work; failed marks are
        // reported only through the error broadcast and analytics.
        return ListenableWorker.Result.success()
    }

    private suspend fun delegateIntent() {
        Logger.d("Handle ACTION_READ_MESSAGE")
        // toSet drops duplicate ids before they are stored.
        val messageIds = getMessageIdList(inputData).toSet()
        pushRepo.localPreferences.addUnreadMessageIds(messageIds)
        Logger.d("Run mark message as read messageIds = $messageIds")

        // The request sends the full stored set, which holds this run's ids plus any ids that were
        // already stored.
        val messagesIds = pushRepo.localPreferences.getUnreadMessageIds()
        pushRepo.remoteApi.markMessagesAsRead(messagesIds)
            .forEach {
                when (it) {
                    is com.elvevan.android.push_lite.repo.push.arch.Result.Success -> {
                        PushBroadcastReceiver.messagesWereRead(
                            applicationContext,
                            configuration.permissionsPrefix,
                            it.value
                        )
                    }
                    is com.elvevan.android.push_lite.repo.push.arch.Result.Fail -> {
                        val ex = Exception(it.cause)
                        Logger.e("Message read handling failed ${ex.message}")
                        sendAnalytics(ex, "doWork")
                        PushBroadcastReceiver.sendError(
                            context,
                            configuration.permissionsPrefix,
                            ex.message
                        )
                    }
                }
            }

        // Runs only after every result has been handled, whether it succeeded or failed.
        pushRepo.localPreferences.removeUnreadMessages()
    }

    private fun getMessageIdList(data: Data): List<String> {
        // A request with no id array gives an empty list, so nothing new is added to the stored
        // set.
        val array = data.getStringArray(EXTRA_KEY_ID) ?: return emptyList()
        return array
            .map {
                // An id that has no colon gets the primary server id as a prefix; for example,
                // "42" becomes "<primaryServerId>:42". An id that already has a colon is kept as
                // it is.
                if (it.contains(":")) {
                    it
                } else {
                    "${networkConfiguration.primaryServerId}:$it"
                }
            }
    }

    private fun sendAnalytics(
        exception: Exception,
        methodName: String
    ) {
        // The event is marked as handled, and methodName is used both as its type and in its data
        // map.
        ExceptionEvent(exception).apply {
            mechanism = Mechanism(
                handled = true,
                type = methodName,
                description = "Message read handling failed",
                data = mapOf(
                    "class" to "MessageReadWorker",
                    "function" to methodName
                )
            )
            analyticsEventManager.transferExceptionEvent(this)
        }
    }
}
