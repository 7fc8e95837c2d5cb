package com.elvevan.android.push_lite

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.di.module.DataModule
import com.elvevan.android.push_lite.exception.PushServerInteractionException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.sync.ISyncController
import javax.inject.Inject
import javax.inject.Named

/**
 * Runs a sync for a received push, or a forced sync. Both kinds are enqueued under one shared
 * unique work name.
 */
class MessageReceiverWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    companion object {
        private const val EXTRA_KEY_SESSION = "key.session"
        private const val EXTRA_KEY_SERVER_ID = "key.serverId"
        private const val EXTRA_KEY_ID = "key.id"
        private const val EXTRA_KEY_GEO_ID = "key.geo.id"
        private const val EXTRA_KEY_FORCE_SYNC = "key.force.sync"

        private const val MESSAGE_RECEIVER_WORKER_NAME = "MessageReceiverWorkerName"

        fun sendMessageReceived(
            context: Context,
            sessionKey: String?,
            serverId: String?,
            msgId: String?,
            saveToStorage: (() -> Unit)?
        ) {
            // Null arguments are read back as null by getString in doWork.
            val data = Data.Builder()
                .putString(EXTRA_KEY_SESSION, sessionKey)
                .putString(EXTRA_KEY_SERVER_ID, serverId)
                .putString(EXTRA_KEY_ID, msgId)
                .build()

            val workRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<MessageReceiverWorker>()
                .setInputData(data)
                .build()

            // With KEEP under the shared name, this request is dropped while any receiver work,
            // received or force sync, is queued or running.
            val operation = WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    MESSAGE_RECEIVER_WORKER_NAME,
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )

            // The state is read once, without waiting. saveToStorage runs only if SUCCESS is
            // already reported, and a null callback is skipped.
            val state = operation
                .state
                .value

            if (state is Operation.State.SUCCESS) {
                saveToStorage?.invoke()
            }

            Logger.d("Current worker state: $state")
        }

        fun sendForceSync(context: Context) {
            val data = Data.Builder()
                .putBoolean(EXTRA_KEY_FORCE_SYNC, true)
                .build()

            val workRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<MessageReceiverWorker>()
                .setInputData(data)
                .build()

            // This uses the same name and policy as sendMessageReceived, so a pending receive
            // makes this force sync a no-op, and the reverse.
            val operation = WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    MESSAGE_RECEIVER_WORKER_NAME,
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )

            Logger.d("Current worker state: $operation")
        }
    }

    @Inject
    lateinit var syncController: ISyncController

    @Inject
    lateinit var configuration: Configuration

    @Inject
    lateinit var analyticsEventManager: EventManager

    @Inject
    @field:Named(DataModule.PENDING_PROCESSED_PUSH_IDS_STORAGE)
    lateinit var pushProcessedIdsStorage: IdsStorage

    init {
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    override suspend fun doWork(): Result {
        Logger.d("Start MessageReceiverWorker...")
        // Force-sync input carries no id, so id is null for that kind of work.
        val isForceSync = inputData.getBoolean(EXTRA_KEY_FORCE_SYNC, false)
        val id = inputData.getString(EXTRA_KEY_ID)
        // An id already in the processed storage ends the work as success without any sync.
        if (pushProcessedIdsStorage.getAllIds().contains(id)) {
            Logger.d("message was already processed (id = $id)")
            return Result.success()
        }

        if (isForceSync) {
            syncController.doForceSync()
        } else {
            delegateIntent()
        }

        return Result.success()
    }

    @Throws(PushServerInteractionException::class)
    private suspend fun delegateIntent() {
        Logger.d("Handle ACTION_RECEIVED_MESSAGE")
        // A PushServerInteractionException from the sync propagates out of doWork, so its success
        // result is never returned.
        doSync(inputData)
    }

    @Throws(PushServerInteractionException::class)
    private suspend fun doSync(data: Data) {
        val session = data.getString(EXTRA_KEY_SESSION)
        val serverId = data.getString(EXTRA_KEY_SERVER_ID)
        Logger.d("Run sync with serverId = $serverId, sessionKey = $session")
        syncController.doSync(session, serverId, data.getString(EXTRA_KEY_GEO_ID))
    }

}
