/*
 * Routes analytics events to a remote repository, or into a local store until remote settings say
 * whether sending is allowed. Settings calls record the device identity and system info, ask the
 * repository for the sendRemoteEvents flag, and flush stored events when the flag is true. Each
 * transfer call either sends on the IO scope, stores the event, or drops it, depending on that
 * flag. A successful send also flushes the backlog, and failed sends go back to the store.
 * lastDeviceInfo, systemInfo and sendRemoteEvents are shared by coroutines on Dispatchers.IO, and
 * events stay in the store until settings are first received.
 */
package com.elvevan.android.push_lite.analytics.manager

import android.util.Log
import com.elvevan.android.push_lite.analytics.EventRepo
import com.elvevan.android.push_lite.analytics.data.SystemInfo
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent
import com.elvevan.android.push_lite.analytics.data.events.User
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel
import com.elvevan.android.push_lite.analytics.local.EventLocalStore
import com.elvevan.android.push_lite.repo.push.remote.model.common.Platform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Events are changed in place: extra, tags and user are filled in just before sending.
 */
class EventManagerDefault(
    private val repo: EventRepo,
    private val eventLocalStore: EventLocalStore,
) : EventManager {

    /**
     * With SupervisorJob, one failing launched coroutine does not cancel the other coroutines in
     * this scope.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var lastDeviceInfo: PushDeviceInfoModel = PushDeviceInfoModel.empty()
    /**
     * Null means settings are not known yet, so events are stored. True means events are sent.
     * False means sendEvent drops them.
     */
    private var sendRemoteEvents: Boolean? = null
    private var systemInfo: SystemInfo = SystemInfo.empty()

    /**
     * Sets user id to deviceUid. sendSavedEvents treats an empty extra map as a sign that this
     * step has not run yet.
     */
    private fun addBaseExtra(event: AnalyticsEvent, pushDeviceInfoModel: PushDeviceInfoModel) {
        event.extra["deviceUid"] = pushDeviceInfoModel.deviceUid
        event.extra["deviceAddress"] = pushDeviceInfoModel.deviceAddress
        event.extra["appPackage"] = pushDeviceInfoModel.appPackage
        event.user = User(id = pushDeviceInfoModel.deviceUid)
    }

    /**
     * Reads systemInfo as it is at call time. Optional values are added only when non-null.
     * Because pushServices entries are written last, one with the same key as a fixed tag replaces
     * it.
     */
    private fun addDefaultTags(event: AnalyticsEvent) {
        event.tags["osName"] = systemInfo.osName
        event.tags["osVersionMajor"] = systemInfo.osVersionMajor.toString()
        event.tags["osVersionMinor"] = systemInfo.osVersionMinor.toString()
        event.tags["osVersionPatch"] = systemInfo.osVersionPatch.toString()
        event.tags["deviceName"] = systemInfo.deviceName
        event.tags["isDebuggable"] = systemInfo.isDebuggable.toString()
        event.tags["deviceModel"] = systemInfo.deviceModel
        event.tags["launcherBundle"] = systemInfo.launcherName
        event.tags["launcherVersion"] = systemInfo.launcherVersion
        event.tags["libVersion"] = systemInfo.libVersion
        systemInfo.libRustoreVersion?.let { event.tags["libRustoreVersion"] = it }
        systemInfo.libHuaweiVersion?.let { event.tags["libHuaweiVersion"] = it }
        systemInfo.networkType?.let { event.tags["networkType"] = it }
        systemInfo.signalStrength?.let { event.tags["signalStrength"] = it }
        systemInfo.pushServices.forEach { (key, value) ->
            event.tags[key] = value
        }
    }

    /**
     * Both branches cover all cases of Result. On failure the event is stored with extra already
     * filled, so a later flush sends it without enriching it again.
     */
    private suspend fun attemptToSend(event: AnalyticsEvent) {
        Log.d("EMD", "Sending event: ${event.eventId}. attemptToSend")
        val result = repo.sentEvent(event = event, deviceInfo = lastDeviceInfo)
        when {
            result.isSuccess -> {
                Log.d("EMD", "Send event: ${event.eventId}. attemptToSend")
                sendSavedEvents()
            }

            result.isFailure -> {
                Log.d("EMD", "Save event: ${event.eventId}. Reason: result.isFailure")
                saveEventToLocal(event)
            }

            else -> {}
        }
    }

    private suspend fun manageSettingsInternal(
        providerUid: String,
        deviceUid: String,
        deviceAddress: String,
        packageName: String,
        systemInfo: SystemInfo,
    ) {
        // Once settings are known, a call without a device address changes nothing
        if (lastDeviceInfo != PushDeviceInfoModel.empty() && deviceAddress.isEmpty()) return

        // This is assigned before the duplicate check, so an identical repeat call still refreshes
        // the tags used afterwards.
        this.systemInfo = systemInfo
        val pushDeviceInfoModel = PushDeviceInfoModel(
            appPackage = packageName,
            providerUid = providerUid,
            deviceUid = deviceUid,
            deviceAddress = deviceAddress,
            platform = Platform.ANDROID.int
        )
        // A second call with the same package, provider, device uid and address returns here
        // without a network request and leaves sendRemoteEvents unchanged.
        if (lastDeviceInfo == pushDeviceInfoModel) return
        // This is stored before the request. If the request fails, an identical later call stops
        // at the check above and keeps the old flag.
        lastDeviceInfo = pushDeviceInfoModel
        val result = repo.manageSettings(deviceInfo = pushDeviceInfoModel)
        if (result.isSuccess) {
            val response = result.getOrNull()
            // A success with a null body is read as false.
            sendRemoteEvents = response?.sendRemoteEvents ?: false
            if (sendRemoteEvents == true) {
                sendSavedEvents()
            }
        }
    }

    private fun saveEventToLocal(event: AnalyticsEvent) {
        eventLocalStore.saveEvent(event = event)
    }

    private fun sendEvent(event: AnalyticsEvent) {
        val isCanSend = sendRemoteEvents
        when {
            isCanSend == true -> {
                // Enrichment runs inside the coroutine, so it uses lastDeviceInfo and systemInfo
                // as they are when the coroutine runs.
                ioScope.launch {
                    addBaseExtra(event, pushDeviceInfoModel = lastDeviceInfo)
                    addDefaultTags(event)
                    attemptToSend(event = event)
                }
            }

            // When the flag is false, the else branch discards the event.
            isCanSend == null -> {
                Log.d("EMD", "Save event: ${event.eventId}. Reason: isCanSend == null (reg success)")
                saveEventToLocal(event)
            }

            else -> {}
        }
    }

    private suspend fun sendSavedEvents() {
        mutex.lock()
        // Reading and clearing the store under the lock stops two flushes from each taking the
        // same batch.
        val events = eventLocalStore.getAndRemoveSavedEvents()
        mutex.unlock()

        if (events == null) return
        for (event in events) {
            Log.d("EMD", "Sending event: ${event.eventId}. sendSavedEvents")
            // An empty extra map marks an event stored before enrichment, from the null-flag
            // paths.
            if (event.extra.isEmpty()) {
                addBaseExtra(event, lastDeviceInfo)
                addDefaultTags(event)
            }
            val result = repo.sentEvent(event, lastDeviceInfo)
            if (result.isFailure) {
                Log.d("EMD", "Save event: ${event.eventId}. Reason: result.isFailure (from storage)")
                // The store was already emptied above, so events saved again here wait for the
                // next flush.
                saveEventToLocal(event)
            }
        }
    }

    override fun manageSettings(
        providerUid: String,
        deviceUid: String,
        deviceAddress: String,
        packageName: String,
        systemInfo: SystemInfo,
    ) {
        // Returns at once, and the settings request finishes later on the IO scope.
        ioScope.launch {
            manageSettingsInternal(providerUid, deviceUid, deviceAddress, packageName, systemInfo)
        }
    }

    override fun transferEvent(event: AnalyticsEvent) {
        sendEvent(event = event)
    }

    override fun transferExceptionEvent(event: ExceptionEvent) {
        sendEvent(event = event)
    }

    override fun transferExceptionEventUnderRegistration(
        event: ExceptionEvent,
        providerUid: String,
        deviceUid: String,
        packageName: String,
        systemInfo: SystemInfo,
    ) {
        ioScope.launch {
            // The empty address means that once settings are known, the early return leaves
            // everything as it is. Before that, the device is registered with no address.
            manageSettingsInternal(providerUid, deviceUid, "", packageName, systemInfo)
            // When the flag is false, neither branch matches and the event is dropped.
            when {
                sendRemoteEvents == null -> {
                    Log.d("EMD", "Save event: ${event.eventId}. Reason: sendRemoteEvents == null (underReg)")
                    saveEventToLocal(event)
                }

                sendRemoteEvents == true -> {
                    Log.d("EMD", "Sending event: ${event.eventId}. Reason: sendRemoteEvents == null (underReg)")
                    addBaseExtra(event, lastDeviceInfo)
                    addDefaultTags(event)
                    attemptToSend(event)
                }
            }
        }
    }

    override fun transferMessageEvent(event: MessageEvent) {
        sendEvent(event = event)
    }

    /**
     * It is held only around the store's get-and-remove call.
     */
    private val mutex = Mutex()
}
