/*
 * Reports a notification action click to the server. It takes the device address from
 * LocalRepository and the base URL from NetworkConfiguration, then posts through PushActionApi;
 * every failure comes back as Result.Fail.
 */
package com.elvevan.android.push_x.network

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_x.local.LocalRepository
import com.elvevan.android.push_x.notification.action.call.PushActionDto

class EventSender(
    private val preferenceXStore: LocalRepository,
    private val pushActionApi: PushActionApi,
    private val networkConfiguration: NetworkConfiguration
) {

    suspend fun sendClickActionEvent(
        messageId: String,
        actionId: String,
        data: String? = null
    ): Result<Unit> {
        // No address means no request is made.
        val deviceAddress = preferenceXStore.deviceAddress
            ?: return Result.Fail(
                cause = IllegalArgumentException(
                    "DeviceAddress must not be null for send click"
                )
            )
        val pushActionDto = PushActionDto(
            serverMessageId = messageId,
            deviceAddress = deviceAddress,
            action = actionId,
            actionTitle = data
        )
        // Plain concatenation: a base of "host" gives "host/service/messages/pushAction".
        val url = networkConfiguration.primaryServerUrl + "/service/messages" + "/pushAction"
        return try {
            // Exceptions thrown by the call become Result.Fail.
            pushActionApi.pushAction(url, pushActionDto)
        } catch (e: Exception) {
            Result.Fail(cause = e)
        }
    }
}
