/*
 * Declares the network calls of the push client. It registers a device with its push token and
 * syncs messages, optionally with location enrichment. It reports message ids as read or received,
 * marks a single push as received, sends a message and resets a counter for a device address. Each
 * call suspends and returns its outcome wrapped in a Result.
 */
package com.elvevan.android.push_lite.repo.push.remote

import android.content.Context

import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.DeviceAddressResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentResponse

interface LitePushRemoteDataSource {
    suspend fun register(context: Context, pushToken: String): Result<DeviceAddressResponse>

    @Throws(PushServerErrorException::class)
    suspend fun getMessages(sessionKey: String?, syncToken: String?, serverId: String?): Result<SyncMessagesResponse>

    suspend fun getMessagesWithEnrichment(sessionKey: String?, syncToken: String?, serverId: String?, geoMessageId: String?, latitude: String?, longitude: String?): Result<SyncMessagesWithEnrichmentResponse>

    /**
     * The set-based calls return a list of Results, one per request the implementation makes
     * rather than one per id.
     */
    suspend fun markMessagesAsRead(readMessages: Set<String>): List<Result<List<String>>>

    suspend fun markMessagesAsReceived(receivedMessages: Set<String>): List<Result<List<String>>>

    @Throws(PushServerErrorException::class)
    suspend fun sendMessage(content: String, isSystem: Boolean): Result<SendMessageResponse>

    suspend fun resetCounterSync(deviceAddress: String?): Result<Unit>

    suspend fun markPushAsReceived(serverMessageId: String, serverId: String?, pnsName: String): Result<Unit>
}
