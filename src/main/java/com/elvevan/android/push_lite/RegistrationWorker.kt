/*
 * Background WorkManager job that registers the device's push token with the remote server and
 * reports the outcome to the host app and to analytics. The companion functions enqueue one
 * uniquely named request, optionally carrying a provider token under its key and a retry counter.
 * doWork merges any incoming tokens into the saved set, or asks TokenController for a token, then
 * calls the remote register API. Success stores the device address, public key and token and
 * broadcasts what changed. Failure sends an analytics event and a failure broadcast, and may
 * regenerate the device UUID and re-enqueue or start a force sync.
 */
package com.elvevan.android.push_lite

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.analytics.data.events.EventLevel
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.getSystemInfo
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.arch.ServerError
import com.elvevan.android.push_lite.tokens.TokenController
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_lite.utils.pushAddressToJson
import javax.inject.Inject

/**
 * Class for device registration
 */
class RegistrationWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    init {
        // Injection runs in init so the lateinit fields below are set before doWork reads them;
        // reading one earlier would throw UninitializedPropertyAccessException.
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    @Inject lateinit var configuration: Configuration
    @Inject lateinit var pushRepo: PushRepo
    @Inject lateinit var tokenController: TokenController
    @Inject lateinit var analyticsEventManager: EventManager
    companion object {
        /**
         * Perform start push service
         * Uses [ExistingWorkPolicy.KEEP] policy.
         *
         * @param context of application
         * @param token FCM or HCM token [Pair]
         */
        fun register(context: Context, token: Pair<String, String>? = null) {
            Logger.d("Start registration")
            val data = Data.Builder()
            if (token != null) {
                // The pair's first value becomes the input key, and doWork only picks up the keys
                // hcm, gcm and rcm, so a pair under any other key still falls back to the saved or
                // fetched token.
                data.putString(token.first, token.second)
            }
            val workRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(RegistrationWorker::class.java)
                    .setInputData(data.build())
                    .build()
            // With KEEP, if a job under WORKER_NAME is already pending or running, this request is
            // dropped along with the token it carries.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORKER_NAME,
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }

        /**
         * Perform start push service
         * Uses [ExistingWorkPolicy.REPLACE] policy.
         */
        fun registerPolicyReplace(
            context: Context,
            attempt: Int,
            token: Pair<String, String>? = null
        ) {
            Logger.d("Start registration")
            val data = Data.Builder()
            // The attempt counter travels in the input data so the next run can stop re-enqueueing
            // once MAX_ATTEMPT is reached.
            data.putInt(ATTEMPT_NAME, attempt)
            if (token != null) {
                data.putString(token.first, token.second)
            }
            val workRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(RegistrationWorker::class.java)
                    .setInputData(data.build())
                    .build()
            // REPLACE cancels any existing work under the same name, including a running one,
            // before this request is queued.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORKER_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

        /**
         * Unique work name for registration requests
         */
        private const val WORKER_NAME = "com.elvevan.android.push_lite.RegistrationWorker"
        private const val ATTEMPT_NAME = "ATTEMPT"
        /**
         * doWork reads a missing attempt as 1 and re-enqueues only while attempt < 5, so the runs
         * carry attempts 2 through 5, at most four re-registrations after the first.
         */
        private const val MAX_ATTEMPT = 5

        /**
         * These keys name both the input data entries and the entries of the token map that is
         * saved and serialised in doWork.
         */
        internal const val HCM_KEY = "hcm"
        internal const val FCM_KEY = "gcm"
        internal const val RCM_KEY = "rcm"

        /**
         * Compared against ServiceError.errorCode to decide whether a new device UUID is needed.
         */
        internal const val NEED_NEW_DEVICE_UID = "NEED_NEW_DEVICE_UID"
    }

    private fun analyticsManageSettings(deviceAddress: String) {
        analyticsEventManager.manageSettings(
            configuration.providerUid,
            pushRepo.localPreferences.deviceUuid,
            deviceAddress,
            CommonUtils.getPackageName(context) + configuration.appPackagePostfix,
            getSystemInfo(context, configuration)
        )
    }

    private fun saveRegisterData(newPushToken: String) {
        pushRepo.localPreferences.localPushToken = newPushToken
        // This version literal must match the one checked in verifyToSendMessageReceived,
        // otherwise the force sync after a failed registration never starts.
        pushRepo.localPreferences.libVersion = "3.11.1"
    }

    private fun transferExceptionEventUnderRegistration(
        exception: Exception,
        function: String,
        description: String = "PushServerErrorException",
        level: EventLevel = EventLevel.Error,
    ) {
        // The server error is read from the exception's cause: a ServiceError adds only its code,
        // a SystemError adds its code and description, and anything else is reported as the bare
        // exception.
        val event = when (val error = exception.cause) {
            is ServerError.ServiceError -> ExceptionEvent(exception, error.errorCode)
            is ServerError.SystemError -> ExceptionEvent(
                exception,
                error.errorCode,
                error.errorDescription
            )
            else -> ExceptionEvent(exception)
        }
        event.level = level
        event.mechanism = Mechanism(
            true,
            "doWork()",
            description,
            false,
            mapOf("class" to "RegistrationWorker", "function" to function)
        )
        analyticsEventManager.transferExceptionEventUnderRegistration(
            event,
            configuration.providerUid,
            pushRepo.localPreferences.deviceUuid,
            CommonUtils.getPackageName(context) + configuration.appPackagePostfix,
            getSystemInfo(context, configuration)
        )
    }

    private fun verifyToSendMessageReceived(newPushToken: String): Boolean {
        // All three must hold: an address is stored, the stored token contains the new one, and
        // the stored version contains the literal. contains is a substring test, so a stored
        // "abc123" matches a new token "abc".
        return pushRepo.localPreferences.deviceAddress != null
            && pushRepo.localPreferences.localPushToken.contains(newPushToken)
            && pushRepo.localPreferences.libVersion.contains("3.11.1")
    }

    override suspend fun doWork(): ListenableWorker.Result {
        Logger.d("Start RegistrationWorker...")

        // The loaded map is changed in place below, so it ends up holding all providers' tokens,
        // not just HCM.
        val savedHcmToken = tokenController.loadSavedTokens()

        val tokensArrived = inputData.keyValueMap.keys.any { it == FCM_KEY || it == HCM_KEY || it == RCM_KEY }
        inputData.getString(FCM_KEY)?.let { savedHcmToken.put(FCM_KEY, it) }
        inputData.getString(HCM_KEY)?.let { savedHcmToken.put(HCM_KEY, it) }
        inputData.getString(RCM_KEY)?.let { savedHcmToken.put(RCM_KEY, it) }

        // Example: input {gcm: X} with saved {hcm: Y} yields a map with both entries, which is
        // persisted and then serialised into one token string.
        val newPushToken: String? = if (tokensArrived) {
            tokenController.saveTokens(savedHcmToken)
            pushAddressToJson(savedHcmToken)
        } else {
            tokenController.getPushToken(applicationContext)
        }

        // With no token, the job reports the error and returns failure without retrying.
        newPushToken ?: run {
            transferExceptionEventUnderRegistration(
                NullPointerException("newPushToken == null"),
                "doWork()"
            )
            Logger.d("Cancel registration")
            return ListenableWorker.Result.failure()
        }

        Logger.d("Current push token: $newPushToken")

        val result = pushRepo.remoteApi.register(applicationContext, newPushToken)
        return when (result) {
            is com.elvevan.android.push_lite.repo.push.arch.Result.Success -> {
                val deviceAddress = result.value.deviceAddressWrapper.deviceAddress
                analyticsManageSettings(deviceAddress)

                // The update broadcast goes out only when the address changes; on the first
                // registration the stored address is null, so it always fires.
                if (deviceAddress != pushRepo.localPreferences.deviceAddress) {
                    Logger.d("Send device address updated deviceAddress: $deviceAddress")
                    pushRepo.localPreferences.deviceAddress = deviceAddress
                    PushBroadcastReceiver.sendDeviceAddressUpdated(
                        context,
                        configuration.permissionsPrefix,
                        deviceAddress
                    )
                }

                // A stored public key is kept when the server returns none.
                result.value.devicePubKey?.let {
                    pushRepo.localPreferences.publicKey = it
                }

                // The token is saved and broadcast only when the stored value doesn't already
                // contain it, by substring.
                if (pushRepo.localPreferences.localPushToken.contains(newPushToken).not()) {
                    saveRegisterData(newPushToken)
                    Logger.d("Send new receiver id")
                    PushBroadcastReceiver.sendNewReceiverId(
                        context,
                        configuration.permissionsPrefix,
                        newPushToken
                    )
                }
                ListenableWorker.Result.success()
            }
            is Result.Fail -> {
                // Wrapping puts the server error in cause, which
                // transferExceptionEventUnderRegistration and the branch below read.
                val exception = Exception(result.cause)
                transferExceptionEventUnderRegistration(exception, "doWork()")
                Logger.e("Failed to complete token refresh: ${exception.message}")

                val cause = exception.cause
                val errorDescription = if (cause is ServerError.ServiceError) {
                    if (cause.errorCode == NEED_NEW_DEVICE_UID) {
                        Logger.d("NEED_NEW_DEVICE_UID code received")
                        Logger.d("Generate new Uuid")
                        pushRepo.localPreferences.generateNewUuid()
                        Logger.d("Register with replace policy")
                        // Example: the first run has no attempt, reads 1 and enqueues attempt 2; a
                        // run at attempt 5 makes a new UUID but enqueues nothing.
                        val attempt = inputData.getInt(ATTEMPT_NAME, 1)
                        if (attempt < MAX_ATTEMPT) {
                            // No token is passed, so the next run uses the tokens already
                            // persisted by saveTokens or fetched again.
                            registerPolicyReplace(context, attempt + 1)
                        }
                    }
                    cause.errorCode
                } else if (cause is ServerError.SystemError) {
                    cause.errorDescription
                } else {
                    exception.message ?: cause?.message ?: exception.toString()
                }
                PushBroadcastReceiver.sendDeviceAddressUpdateFailed(
                    context,
                    configuration.permissionsPrefix,
                    errorDescription
                )

                // Force sync runs only when the device was already registered with this same token
                // and library version.
                if (verifyToSendMessageReceived(newPushToken)) {
                    Logger.d("Start force sync")
                    MessageReceiverWorker.sendForceSync(context)
                }

                // Failure is returned even when a replacement run was queued, so the retry comes
                // from that new request, not from WorkManager.
                ListenableWorker.Result.failure()
            }
        }
    }
}
