/*
 * Public entry point for the push library. Its constructor asks the library's dependency-injection
 * component to fill in an IPushController, and every interface method then passes its call
 * straight to that object, returning its result unchanged. Callers obtain it through getInstance,
 * since the constructor is private.
 */
package com.elvevan.android.push_lite

import android.content.Context

import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.repo.location.LocationProvider
import com.elvevan.android.push_lite.repo.push.remote.model.external.PushDeviceInfoExternal
import javax.inject.Inject

class PushController private constructor(context: Context) : IPushController {

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PushController {
            // No caching: every call builds a new wrapper and runs injection again.
            return PushController(context)
        }
    }

    /**
     * Filled by the inject call in the constructor's init block, so it is set before any method
     * can run.
     */
    @Inject
    lateinit var pushController: IPushController

    init {
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    override fun init() {
        pushController.init()
    }

    override fun setDeviceUid(deviceUuid: String) {
        pushController.setDeviceUid(deviceUuid)
    }

    override fun getDeviceUid(): String = pushController.getDeviceUid()

    override fun notifyMessageRead(messageId: String) {
        pushController.notifyMessageRead(messageId)
    }

    override fun notifyMessageRead(messageIdList: List<String>) {
        pushController.notifyMessageRead(messageIdList)
    }

    override fun getDeviceInfo(): PushDeviceInfoExternal {
        return pushController.getDeviceInfo()
    }

    override fun setLocationProvider(locationProvider: LocationProvider?) {
        pushController.setLocationProvider(locationProvider)
    }

    override fun getLocationProvider(): LocationProvider? {
        return pushController.getLocationProvider()
    }

    @Throws(PushServerErrorException::class)
    override fun resetCounterSync() {
        pushController.resetCounterSync()
    }

    override fun getDeviceAddress(): String? {
        return pushController.getDeviceAddress()
    }

    override fun getVersion(): String {
        return pushController.getVersion()
    }

    override fun notifyMessageUpdateNeeded() {
        pushController.notifyMessageUpdateNeeded()
    }

    override fun setLogPrefix(logPrefix: String) {
        pushController.setLogPrefix(logPrefix)
    }
}
