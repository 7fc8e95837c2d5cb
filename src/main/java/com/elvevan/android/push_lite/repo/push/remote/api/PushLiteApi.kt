/*
 * Declares the push service calls as Retrofit suspend POST methods. Each caller passes the full
 * endpoint URL through @Url, so no path is fixed here, and the request model is serialized as the
 * body. Every call returns its outcome wrapped in the project's Result type instead of a bare
 * response body.
 */
package com.elvevan.android.push_lite.repo.push.remote.api

import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.MarkMessageAsReadRequest
import com.elvevan.android.push_lite.repo.push.remote.model.PushReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.ReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.DeviceAddressResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.RegisterPushDeviceRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.ResetCounterSyncRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface PushLiteApi {
    /**
     * Only register sends an Accept header, which allows JSON, plain text or any other content
     * type in the reply.
     */
    @POST
    @Headers("Accept: application/json, text/plain, */*")
    suspend fun register(
        @Url url: String,
        @Body registerPushDevice: RegisterPushDeviceRequest
    ): Result<DeviceAddressResponse>

    @POST
    suspend fun getMessages(
        @Url url: String,
        @Body syncMessagesRequest: SyncMessagesRequest
    ): Result<SyncMessagesResponse>

    @POST
    suspend fun getMessagesWithEnrichment(
        @Url url: String,
        @Body syncMessagesWithEnrichmentRequest: SyncMessagesWithEnrichmentRequest
    ): Result<SyncMessagesWithEnrichmentResponse>

    /**
     * Result<Unit> means the caller learns only whether the call succeeded, and any reply body is
     * ignored.
     */
    @POST
    suspend fun markMessagesAsRead(
        @Url url: String,
        @Body markMessageAsReadRequest: MarkMessageAsReadRequest
    ): Result<Unit>

    @POST
    suspend fun resetCounterSync(
        @Url url: String,
        @Body resetCounterSyncRequest: ResetCounterSyncRequest
    ): Result<Unit>

    @POST
    suspend fun sendMessage(
        @Url url: String,
        @Body sendMessageRequest: SendMessageRequest
    ): Result<SendMessageResponse>

    /**
     * Reports received pushes through a PushReceivedRequest, which carries server message ids and
     * a lib string. markMessagesAsReceived below takes a separate ReceivedRequest instead.
     */
    @POST
    suspend fun markPushAsReceived(
        @Url url: String,
        @Body pushReceivedRequest: PushReceivedRequest
    ): Result<Unit>

    @POST
    suspend fun markMessagesAsReceived(
        @Url url: String,
        @Body receivedRequest: ReceivedRequest
    ): Result<Unit>
}
