/*
 * Implements the push controller on top of a PushRepo, whose local preferences hold the device
 * UUID and address and whose remote API handles the counter reset. init does its work only in the
 * app's main process: it sets logging from a manifest metadata flag, then schedules registration
 * through RegistrationWorker. setDeviceUid stores a new UUID and schedules registration again.
 * Message update and read notifications are passed to background workers, and update requests are
 * dropped while no device address is stored. The location provider is only stored here so callers
 * can read it back.
 */
package com.elvevan.android.push_lite

import android.app.ActivityManager
import android.content.Context

import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.location.LocationProvider
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.repo.push.remote.model.external.PushDeviceInfoExternal
import com.elvevan.android.push_lite.repo.push.remote.model.external.toExternal
import com.elvevan.android.push_lite.utils.getMetaData

import ds.i_2
import ds.y0_2

import to.c_2

internal open class InnerPushControllerImpl(context: Context, private val pushRepo: PushRepo, private val deviceInfo: PushDeviceInfo) : IPushController {

    private val appContext: Context = context.applicationContext
    private var locationProvider: LocationProvider? = null

    init {
        Logger.d("Push controller created")
    }

    /**
     * Finds this process's name by matching its pid against the running app processes. It returns
     * an empty string when that list is null or no entry matches.
     */
    private val currentProcessName: String
        get() {
            val pid = android.os.Process.myPid()
            val processName = ""
            val manager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningApps = manager.runningAppProcesses ?: return processName
            for (processInfo in runningApps) {
                if (processInfo.pid == pid) {
                    return processInfo.processName
                }
            }
            return processName
        }

    override fun init() {
        val mainProcessName = appContext.applicationInfo.processName
        // Compares against the process name from the manifest, so the setup below runs only in the
        // main process. Any other process, or a lookup that found nothing, returns here with only
        // a log line.
        if (currentProcessName != mainProcessName) {
            Logger.d("Stop init. Another process is coming.")
            return
        }
        Logger.d("Call init")

        // init logger
        val isLogsEnabled = appContext.getMetaData().getBoolean("com.pushserver.android.logs", false)
        // Logging stays off unless the app metadata sets com.pushserver.android.logs to true. The
        // flag is applied before registration is scheduled, so the registration log lines already
        // follow it.
        Logger.setLoggable(isLogsEnabled)

        Logger.d("start RegistrationWorker.register")
        RegistrationWorker.register(appContext)
    }

    override fun getVersion(): String {
        return "3.11.1"
    }

    override fun setLocationProvider(locationProvider: LocationProvider?) {
        this.locationProvider = locationProvider
    }

    override fun notifyMessageUpdateNeeded() {
        Logger.d("Call notifyMessageUpdateNeeded")
        // A null stored address ends the call with only a log line, and no sync work is scheduled.
        if (pushRepo.localPreferences.deviceAddress == null) {
            Logger.d("Can`t perform notifyMessageUpdateNeeded due empty deviceAddress")
            return
        }
        Logger.d("Send message received force = true, serverId = null ")
        MessageReceiverWorker.sendForceSync(appContext)
    }

    override fun notifyMessageRead(messageIdList: List<String>) {
        Logger.d("Call notifyMessageRead: %s", messageIdList)
        // The ids go to MessageReadWorker. The lambda adds the same ids, as a set so duplicates
        // collapse, to the stored unread ids whenever the worker invokes it.
        MessageReadWorker.sendMessageRead(appContext, messageIdList) {
            pushRepo.localPreferences.addUnreadMessageIds(messageIdList.toSet())
        }
    }

    override fun notifyMessageRead(messageId: String) {
        Logger.d("Call notifyMessageRead: %s", messageId)
        // This is the single-id form of the call above. It wraps the id in a one-element list for
        // the worker and a one-element set for the callback.
        MessageReadWorker.sendMessageRead(appContext, listOf(messageId)) {
            pushRepo.localPreferences.addUnreadMessageIds(setOf(messageId))
        }
    }

    @Throws(PushServerErrorException::class)
    override fun resetCounterSync() {
        Logger.d("Call resetCounterSync")
        // Blocks the caller until the server has answered
        i_2.e(y0_2.b()) {
            // The stored device address is passed unchanged, even when it is null. A Result.Fail
            // becomes a PushServerErrorException carrying the cause's message, or c_2.c(cause)
            // when that message is null. Any other result returns normally.
            val result = pushRepo.remoteApi.resetCounterSync(pushRepo.localPreferences.deviceAddress)
            if (result is Result.Fail) {
                throw PushServerErrorException(result.cause.message ?: c_2.c(result.cause))
            }
        }
    }

    override fun getDeviceInfo(): PushDeviceInfoExternal {
        // Combines the device info fixed at construction with the currently stored address, which
        // may be null.
        return deviceInfo.toExternal(getDeviceAddress())
    }

    override fun setDeviceUid(value: String) {
        Logger.d("Call setDeviceUid: %s", value)
        pushRepo.localPreferences.deviceUuid = value
        Logger.d("start RegistrationWorker.register")
        // Registration is scheduled after every call, even when the same UUID is stored again.
        RegistrationWorker.register(appContext)
    }

    override fun getDeviceUid(): String {
        Logger.d("Call getDeviceUid")
        return pushRepo.localPreferences.deviceUuid
    }

    override fun getDeviceAddress(): String? {
        Logger.d("Call getDeviceAddress")
        return pushRepo.localPreferences.deviceAddress
    }

    override fun getLocationProvider(): LocationProvider? {
        return locationProvider
    }

    override fun setLogPrefix(logPrefix: String) {
        Logger.setTAG_PREFIX(logPrefix)
    }
}
