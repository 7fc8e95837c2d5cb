/*
 * Implements the remote data source by building request bodies and handing them, with a full
 * endpoint URL, to PushLiteApi. Most calls take the device address from PreferenceStore through
 * checkGetDeviceAddress, which throws when none is stored, so those calls fail until an address
 * exists; register and resetCounterSync do not use it. Message calls pick their base URL with
 * networkConfiguration.getServerUrlByCode, while register, resetCounterSync and sendMessage use
 * the primary server URL. The two mark-as methods split prefixed ids into per-server groups and
 * return one Result per group.
 */
package com.elvevan.android.push_lite.repo.push.remote

import android.content.Context

import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.arch.map
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi
import com.elvevan.android.push_lite.repo.push.remote.model.MarkMessageAsReadRequest
import com.elvevan.android.push_lite.repo.push.remote.model.PushReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.ReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageResponse
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.toDto
import com.elvevan.android.push_lite.repo.push.remote.model.domain.buildPushDeviceInfo
import com.elvevan.android.push_lite.repo.push.remote.model.register.DeviceAddressResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.RegisterPushDeviceRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.ResetCounterSyncRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentResponse
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations

internal class LitePushRemoteDataSourceImpl(
    context: Context,
    private val preferenceStore: PreferenceStore,
    private val pushApiLite: PushLiteApi,
    private val networkConfiguration: NetworkConfiguration,
    private val configuration: Configuration
) : LitePushRemoteDataSource {

    /**
     * Only the application context is kept, so this long-lived object does not hold an Activity or
     * Service context alive.
     */
    private val context: Context = context.applicationContext

    protected fun getContext(): Context {
        return context
    }

    /**
     * Returns the stored device address, or logs and throws PushServerErrorException when it is
     * null, so the !! after also never fails. Request builders call it before the API call, so a
     * missing address stops the call before any network request is made.
     */
    @Throws(PushServerErrorException::class)
    protected fun checkGetDeviceAddress(): String {
        return preferenceStore.deviceAddress.also {
            if (it == null) {
                Logger.e("Empty deviceAddress")
                throw PushServerErrorException("DEVICE_ADDRESS_INVALID")
            }
        }!!
    }

    @Throws(PushServerErrorException::class)
    override suspend fun getMessages(sessionKey: String?, syncToken: String?, serverId: String?): Result<SyncMessagesResponse> {
        Logger.d("Call getMessages sessionKey = $sessionKey, syncToken = $syncToken, serverId = $serverId")
        // The sync request carries BATCH_SIZE, the device address, and the caller's session key
        // and sync token, either of which may be null.
        val syncMessagesRequest = SyncMessagesRequest(
            BATCH_SIZE,
            DeviceAddressWrapper(
                checkGetDeviceAddress()
            ),
            sessionKey,
            syncToken
        )
        // The base URL comes from serverId, which may be null; getServerUrlByCode decides what a
        // null code maps to.
        return pushApiLite.getMessages(
            "${networkConfiguration.getServerUrlByCode(serverId)}/service/messages/sync",
            syncMessagesRequest
        )
    }

    override suspend fun getMessagesWithEnrichment(sessionKey: String?, syncToken: String?, serverId: String?, geoMessageId: String?, latitude: String?, longitude: String?): Result<SyncMessagesWithEnrichmentResponse> {
        Logger.d("Call getMessagesWithEnrichment sessionKey = $sessionKey, syncToken = $syncToken, serverId = $serverId, geoMessageId = $geoMessageId, latitude = $latitude, longitude = $longitude")
        // Same shape as getMessages plus latitude and longitude; geoMessageId is only logged and
        // is not put in the request.
        val syncMessagesRequest = SyncMessagesWithEnrichmentRequest(
            BATCH_SIZE,
            DeviceAddressWrapper(
                checkGetDeviceAddress()
            ),
            latitude,
            longitude,
            sessionKey,
            syncToken
        )
        return pushApiLite.getMessagesWithEnrichment(
            "${networkConfiguration.getServerUrlByCode(serverId)}/service/messages/syncWithEnrichment",
            syncMessagesRequest
        )
    }

    override suspend fun markMessagesAsRead(readMessages: Set<String>): List<Result<List<String>>> {
        Logger.d("Call markMessagesAsRead readSet: %s", readMessages)
        // Message ids come as "serverId:messageId"; group them by server id
        val readMessagesMap = HashMap<String, MutableList<String>>()
        // Without a server list no id is parsed: all ids go unchanged into one group keyed "null",
        // and one request is sent even for an empty set.
        if (networkConfiguration.getServerList() != null) {
            readMessages.forEach {
                // Example: "s1:42" splits into ["s1","42"], so it lands in group "s1" as "42". Ids
                // whose prefix isServerIdValid rejects are dropped and get no Result.
                val serverId = it.split(":".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                if (networkConfiguration.isServerIdValid(serverId[0])) {
                    val messageList = if (readMessagesMap.containsKey(serverId[0])) {
                        readMessagesMap[serverId[0]]!!
                    } else {
                        ArrayList()
                    }
                    messageList.add(it.replace(serverId[0] + ":", ""))
                    readMessagesMap[serverId[0]] = messageList
                }
            }
        } else {
            readMessagesMap["null"] =
                ArrayList(readMessages)
        }
        // One request per group; the result list follows the HashMap's key order, not the input
        // order, and is empty when every id was dropped.
        return ArrayList<Result<List<String>>>().apply {
            for (key in readMessagesMap.keys) {
                // On success the group's bare ids, without the server prefix, are passed to map,
                // unlike markMessagesAsReceived. The Fail branch only runs for a missing list,
                // which cannot occur while iterating the map's own keys.
                this.add(
                    readMessagesMap[key]?.let { groupedIds ->
                        pushApiLite.markMessagesAsRead(
                            "${networkConfiguration.getServerUrlByCode(key)}/service/messages/read",
                            MarkMessageAsReadRequest(
                                DeviceAddressWrapper(
                                    checkGetDeviceAddress()
                                ), groupedIds
                            )
                        ).map { groupedIds }
                    } ?: Result.Fail(
                        Exception("readMessages is null")
                    )
                )
            }
            Logger.d("Finish markMessagesAsRead")
        }
    }

    @Throws(PushServerErrorException::class)
    override suspend fun markMessagesAsReceived(receivedMessages: Set<String>): List<Result<List<String>>> {
        Logger.d("Call markMessagesAsReceived receivedSet: %s", receivedMessages)
        val receivedMessagesMap = HashMap<String, MutableList<String>>()
        if (networkConfiguration.getServerList() != null) {
            receivedMessages.forEach {
                // Unlike markMessagesAsRead this split keeps trailing empty parts, but only
                // element 0 is used, so well-formed ids group the same way.
                val serverId = it.split(":").toTypedArray()
                if (networkConfiguration.isServerIdValid(serverId[0])) {
                    val messageList = if (receivedMessagesMap.containsKey(serverId[0])) {
                        receivedMessagesMap[serverId[0]]!!
                    } else {
                        ArrayList()
                    }
                    messageList.add(it.replace(serverId[0] + ":", ""))
                    receivedMessagesMap[serverId[0]] = messageList
                }
            }
        } else {
            receivedMessagesMap["null"] =
                ArrayList(receivedMessages)
        }
        return ArrayList<Result<List<String>>>().apply {
            // Each group is sent as its own request, and checkGetDeviceAddress runs once per
            // group.
            for (entry in receivedMessagesMap.entries) {
                val markMessageAsReceivedRequest =
                    ReceivedRequest(
                        DeviceAddressWrapper(
                            checkGetDeviceAddress()
                        ), entry.value
                    )
                val result = pushApiLite.markMessagesAsReceived(
                    "${networkConfiguration.getServerUrlByCode(entry.key)}/service/messages/received",
                    markMessageAsReceivedRequest
                )
                // Successful ids come back as they were passed in: re-prefixed with the group key,
                // or unchanged in the no-server-list case.
                if (result is Result.Success) {
                    add(
                        Result.Success(
                            entry.value.map {
                                // With a server list, "42" in group "s1" comes back as "s1:42";
                                // the server list is read again here rather than reused from the
                                // grouping step.
                                if (networkConfiguration.getServerList() != null) "${entry.key}:$it" else it
                            }
                        )
                    )
                } else if (result is Result.Fail) {
                    // Only the cause is kept. A result that is neither Success nor Fail adds no
                    // entry, so the list can be shorter than the number of groups.
                    add(Result.Fail(result.cause))
                }
            }
            Logger.d("Finish markMessagesAsReceived")
        }
    }

    override suspend fun markPushAsReceived(serverMessageId: String, serverId: String?, pnsName: String): Result<Unit> {
        Logger.d("Call markPushAsReceived for serverMessageId: $serverMessageId serverId: $serverId pns: $pnsName")
        // The single id is wrapped in a list for the request body; serverId picks the base URL as
        // in getMessages.
        val messageIds = arrayListOf(serverMessageId)
        return pushApiLite.markPushAsReceived("${networkConfiguration.getServerUrlByCode(serverId)}/service/messages/pushReceived",
            PushReceivedRequest(
                DeviceAddressWrapper(
                    checkGetDeviceAddress()
                ), pnsName, messageIds
            )
        )
    }

    @Throws(PushServerErrorException::class)
    override suspend fun register(context: Context, pushToken: String): Result<DeviceAddressResponse> {
        Logger.d("Call register")
        // When no address is stored, the request carries null in place of the
        // DeviceAddressWrapper.
        val deviceAddress = preferenceStore.deviceAddress
        // getInstallationId blocks the calling thread on Tasks.await until Firebase returns the
        // ID; Tasks.await throws if called on the main thread and rethrows a failed task as
        // ExecutionException.
        @Suppress("BlockingMethodInNonBlockingContext") val installationId = getInstallationId()
        // The ID is saved before the request is sent, so it is kept even when registration fails.
        preferenceStore.installationUid = installationId
        return pushApiLite.register(
            "${networkConfiguration.primaryServerUrl}/service/device/registerPushDevice",
            RegisterPushDeviceRequest(
                deviceAddress?.let { DeviceAddressWrapper(it) },
                buildPushDeviceInfo(
                    context,
                    configuration.appPackagePostfix, pushToken, preferenceStore.deviceUuid,
                    installationId, configuration.providerUid
                ).toDto()
            )
        )
    }

    override suspend fun resetCounterSync(deviceAddress: String?): Result<Unit> {
        Logger.d("Call resetCounterSync")
        // Uses the address passed in, not the stored one; a null address returns Fail without any
        // network request.
        return if (deviceAddress != null) {
            pushApiLite.resetCounterSync(
                "${networkConfiguration.primaryServerUrl}/service/messages/resetNewMessageCounter",
                ResetCounterSyncRequest(DeviceAddressWrapper(deviceAddress))
            )
        } else {
            Logger.e("resetCounterSync", "deviceAddress == null")
            Result.Fail(NullPointerException("deviceAddress == null"))
        }
    }

    @Throws(PushServerErrorException::class)
    override suspend fun sendMessage(content: String, isSystem: Boolean): Result<SendMessageResponse> {
        Logger.d("Call sendMessage content = $content isSystem = $isSystem")
        // Always sent to the primary server, never to a server chosen by id.
        return pushApiLite.sendMessage(
            "${networkConfiguration.primaryServerUrl}/service/inbox/send",
            SendMessageRequest(
                DeviceAddressWrapper(
                    checkGetDeviceAddress()
                ), content, isSystem
            )
        )
    }

    companion object {
        /**
         * Passed as the first field of both sync requests.
         */
        private const val BATCH_SIZE = 100

        fun getInstallationId(): String {
            return Tasks.await(FirebaseInstallations.getInstance().id)
        }
    }
}
