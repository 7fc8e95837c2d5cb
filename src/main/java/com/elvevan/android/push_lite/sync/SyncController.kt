/*
 * Pulls push messages from a push server page by page. Configuration picks either a plain request
 * or an enrichment request that also sends the device location. Each successful page broadcasts
 * new and read messages through PushBroadcastReceiver, records received ids locally and confirms
 * them to the server, and stores the per-server sync token. It also moves the handled message ids
 * from the waiting storage to the processed storage. When paging stops, one queued id from the
 * waiting storage triggers a further full sync run, and Result.Fail outcomes are sent to analytics
 * rather than thrown.
 */
package com.elvevan.android.push_lite.sync

import android.content.Context

import com.elvevan.android.push_lite.IPushController
import com.elvevan.android.push_lite.PushBroadcastReceiver
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.exception.MetaConfigurationException
import com.elvevan.android.push_lite.exception.PushServerInteractionException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.toPushMessage

/**
 * Two separate IdsStorage instances are kept: waitingPushIdsStorage holds ids still queued for a
 * sync, and pushProcessedIdsStorage collects ids already delivered by a sync.
 */
internal open class SyncController(
    private val pushRepo: PushRepo,
    private val configuration: Configuration,
    private val networkConfiguration: NetworkConfiguration,
    private val pushController: IPushController,
    private val waitingPushIdsStorage: IdsStorage,
    private val pushProcessedIdsStorage: IdsStorage,
    private val analyticsEventManager: EventManager,
    private val applicationContext: Context
) : ISyncController {

    @Throws(PushServerInteractionException::class)
    override suspend fun doForceSync() {
        // A forced sync reuses the last stored session key and sends no geo message id.
        val sessionKey = pushRepo.localPreferences.lastSessionKey
        // Without a primary server id, the sync cannot start and a MetaConfigurationException is
        // thrown.
        val serverId = networkConfiguration.primaryServerId
            ?: throw MetaConfigurationException("Primary server not found in com.pushserver.android.serverIdList")
        Logger.d("Run sync with serverId = $serverId, sessionKey = null")
        if (configuration.isEnableMessagesEnrichment) {
            syncWithEnrichment(sessionKey, serverId, null)
        } else {
            sync(sessionKey, serverId)
        }
    }

    @Throws(PushServerInteractionException::class)
    override suspend fun doSync(sessionKey: String?, serverIdData: String?, geoMessageId: String?) {
        // An explicit server id wins, then the primary one, otherwise it throws; for example null
        // plus a primary id "s1" syncs against "s1".
        val serverId = serverIdData ?: networkConfiguration.primaryServerId
            ?: throw MetaConfigurationException("Primary server not found in com.pushserver.android.serverIdList")
        Logger.d("Run sync with serverId = $serverId, sessionKey = $sessionKey")
        if (configuration.isEnableMessagesEnrichment) {
            syncWithEnrichment(sessionKey, serverId, geoMessageId)
        } else {
            sync(sessionKey, serverId)
        }
    }


    /**
     * Builds a handled ExceptionEvent whose mechanism type and data both carry funName, so
     * analytics can tell which step failed.
     */
    private fun sendAnalytics(exception: Exception, funName: String) {
        val event = ExceptionEvent(exception)
        event.mechanism = Mechanism(
            handled = true,
            type = funName,
            description = "Message receive handling failed",
            data = mapOf("class" to "SyncController", "function" to funName)
        )
        analyticsEventManager.transferExceptionEvent(event)
    }

    private fun storeReadMessages(readMessageIds: List<String>) {
        // An empty list does nothing; otherwise all unread-message state is cleared at once, not
        // per id, and the ids are broadcast as an ArrayList copy.
        if (readMessageIds.isNotEmpty()) {
            pushRepo.localPreferences.removeUnreadMessages()
            Logger.d("Read message ids: $readMessageIds")
            PushBroadcastReceiver.messagesWereRead(
                applicationContext,
                configuration.permissionsPrefix,
                ArrayList(readMessageIds)
            )
        }

    }

    private suspend fun storeReceivedMessages(receivedMessages: List<PushMessage>) {
        // An empty batch returns before any storage or network work, so nothing is confirmed to
        // the server.
        if (receivedMessages.isEmpty()) return

        Logger.d("Received message ids count: [${receivedMessages.size}] ")

        // Collects ids from the whole batch, including ones already stored, so the store is
        // refreshed with every id seen.
        val newReceivedIds = receivedMessages.map { it.messageId }.toHashSet()

        // !Don't change the order!
        val storeMessagesIds = pushRepo.localPreferences.receivedMessageIds
        // The stored ids must be read before addReceivedMessageIds runs below; otherwise every
        // message would already be in the store and none would be broadcast. For example, batch
        // ids a and b with stored {a} broadcast only b.
        val newMessages = receivedMessages.toMutableList()
        newMessages.removeAll { storeMessagesIds.contains(it.messageId) }
        if (newMessages.isNotEmpty()) {
            // send only new messages
            PushBroadcastReceiver.saveMessages(
                applicationContext,
                configuration.permissionsPrefix,
                ArrayList(newMessages)
            )
        }

        // Every message of this batch, including ones already stored, is added to the set of
        // received-but-unconfirmed ids.
        pushRepo.localPreferences.addReceivedMessageIds(newReceivedIds)

        // Sends the whole stored set, not just this batch, so ids left unconfirmed by earlier
        // failures are retried. A failed result keeps its ids stored for the next call.
        pushRepo.remoteApi.markMessagesAsReceived(pushRepo.localPreferences.receivedMessageIds)
            .forEach {
                when (it) {
                    is Result.Fail -> sendAnalytics(Exception(it.cause), "markMessagesAsReceived")
                    is Result.Success -> {
                        // ids confirmed by the server are removed from the store
                        pushRepo.localPreferences.removeReceivedMessages(it.value.toSet())
                    }
                }
            }

    }

    @Throws(PushServerInteractionException::class)
    override suspend fun sync(sessionKey: String?, serverId: String) {
        Logger.d("Sync: sessionKey = $sessionKey serverId = $serverId")

        // Paging resumes from the token last saved for this server, so an interrupted run
        // continues where it stopped.
        var nextSyncToken = pushRepo.localPreferences.getSyncToken(serverId)
        var hasMore = true
        while (true) {
            if (hasMore) {
                Logger.d("Sync one step: sessionKey = $sessionKey syncToken = $nextSyncToken serverId = $serverId")
                val result =
                    pushRepo.remoteApi.getMessages(sessionKey, nextSyncToken, serverId)

                Logger.d("syncOneStep received: $result")
                when (result) {
                    is Result.Success -> {
                        // A null message list skips storage but still lets read ids and the token
                        // be handled.
                        result.value.pushMessages?.let { pushMessages ->
                            val messages =
                                pushMessages.map { pushMessageDto -> pushMessageDto.toPushMessage(serverId) }
                            storeReceivedMessages(messages)
                        }

                        result.value.readMessageIds?.let {
                            storeReadMessages(it)
                        }
                        // A null flag counts as false, so paging stops unless the server
                        // explicitly asks for another request.
                        val hasMoreMessages = result.value.needYetAnotherRequest == true
                        if (hasMoreMessages) {
                            Logger.d("doSync: has more messages")
                        }
                        // The literal text "null" is ignored, so the previous token is kept both
                        // in memory and in storage for the next page.
                        result.value.nextSyncToken?.let { token ->
                            if (token != "null") {
                                nextSyncToken = token
                                pushRepo.localPreferences.setSyncToken(
                                    token,
                                    serverId
                                )
                            }
                        }

                        // Save messages ids that was handled without push
                        LinkedHashSet<String>()
                            .apply {
                                // Only the part before the first colon is kept, e.g. "abc:2"
                                // becomes "abc". These raw DTO ids are marked processed and
                                // dropped from the waiting queue even if they were filtered as
                                // duplicates above.
                                result.value.pushMessages?.forEach { pushMessageDto ->
                                    this.add(pushMessageDto.messageId.split(":").first())
                                }
                            }
                            .also {
                                pushProcessedIdsStorage.addIdsSet(it)
                            }
                            .also {
                                waitingPushIdsStorage.removeIds(it)
                            }
                        hasMore = hasMoreMessages
                    }

                    is Result.Fail -> {
                        // A failed page is reported and ends paging, moving the loop to the
                        // waiting-storage check.
                        sendAnalytics(Exception(result.cause), "syncWithEnrichment")

                        Logger.d("doSync: has no more messages")
                        hasMore = false
                    }
                }

            } else {
                // A non-empty id is consumed first and then a complete new sync runs recursively
                // from the stored token. Each nested run consumes one queued id, so nesting depth
                // grows with the queue length.
                val nextId = waitingPushIdsStorage.getNextId()
                if (nextId.isNotEmpty()) {
                    Logger.d("doSync: repeat by waiting in storage (nextId = ${nextId})")

                    waitingPushIdsStorage.removeId(nextId)
                    sync(sessionKey, serverId)
                }
                // Returns whether or not a queued id was found, so the enclosing while loop ends
                // here.
                return
            }
            Logger.d("doSync: step finished")
        }

    }

    /**
     * Same paging and storage flow as sync, but each request also carries the geo message id and
     * the current coordinates.
     */
    override suspend fun syncWithEnrichment(
        sessionKey: String?,
        serverId: String,
        geoMessageId: String?
    ) {
        Logger.d("SyncWithEnrichment: sessionKey = $sessionKey serverId = $serverId")

        var nextSyncToken = pushRepo.localPreferences.getSyncToken(serverId)
        var hasMore = true
        while (true) {
            if (hasMore) {
                // Location is read again on every page; a missing provider or location leaves both
                // coordinates null in the request.
                var longitude: String? = null
                var latitude: String? = null
                pushController.getLocationProvider()?.location?.let {
                    longitude = it.longitude.toString()
                    latitude = it.latitude.toString()
                }

                Logger.d("Sync one step with enrichment: sessionKey = $sessionKey syncToken = $nextSyncToken serverId = $serverId geoMessageId = $geoMessageId longitude = $longitude latitude = $latitude")
                // The same geoMessageId is sent on every page and passed on to recursive runs
                // started from the waiting queue.
                val result =
                    pushRepo.remoteApi.getMessagesWithEnrichment(
                        sessionKey,
                        nextSyncToken,
                        serverId,
                        geoMessageId,
                        latitude,
                        longitude
                    )

                Logger.d("syncOneStep received: $result")
                when (result) {
                    is Result.Success -> {
                        result.value.pushMessages?.let { pushMessages ->
                            val messages =
                                pushMessages.map { pushMessageDto -> pushMessageDto.toPushMessage(serverId) }
                            storeReceivedMessages(messages)
                        }

                        result.value.readMessageIds?.let {
                            storeReadMessages(it)
                        }
                        result.value.nextSyncToken

                        // As in sync, a missing flag stops paging after this page.
                        val hasMoreMessages = result.value.needYetAnotherRequest == true
                        if (hasMoreMessages) {
                            Logger.d("doSync: has more messages")
                        }
                        // A token equal to the text "null" keeps the previously stored token.
                        result.value.nextSyncToken?.let { token ->
                            if (token != "null") {
                                nextSyncToken = token
                                pushRepo.localPreferences.setSyncToken(
                                    token,
                                    serverId
                                )
                            }
                        }

                        // Save messages ids that was handled without push
                        LinkedHashSet<String>()
                            .apply {
                                // Ids are cut at the first colon before being moved from the
                                // waiting storage to the processed storage.
                                result.value.pushMessages?.forEach { pushMessageDto ->
                                    this.add(pushMessageDto.messageId.split(":").first())
                                }
                            }
                            .also {
                                pushProcessedIdsStorage.addIdsSet(it)
                            }
                            .also {
                                waitingPushIdsStorage.removeIds(it)
                            }
                        hasMore = hasMoreMessages
                    }

                    is Result.Fail -> {
                        Logger.d("doSync: has no more messages")
                        // The failure is reported, and paging then falls through to the
                        // waiting-queue check.
                        sendAnalytics(Exception(result.cause), "syncWithEnrichment")
                        hasMore = false
                    }
                }

            } else {
                // One queued id restarts a full enrichment sync, and this call then returns
                // regardless.
                val nextId = waitingPushIdsStorage.getNextId()
                if (nextId.isNotEmpty()) {
                    Logger.d("doSyncWithEnv: repeat by waiting in storage (nextId = ${nextId})")

                    waitingPushIdsStorage.removeId(nextId)
                    syncWithEnrichment(sessionKey, serverId, geoMessageId)
                }
                return
            }
            Logger.d("doSync: step finished")
        }

    }
}
