/*
 * Declares the push controller contract that callers code against. InnerPushControllerImpl
 * implements it by scheduling background workers, reading and writing stored device data, and
 * making one blocking server call for the counter reset.
 */
package com.elvevan.android.push_lite

import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.repo.location.LocationProvider
import com.elvevan.android.push_lite.repo.push.remote.model.external.PushDeviceInfoExternal

public interface IPushController {
    public fun init()

    public fun getVersion(): String

    public fun setLocationProvider(locationProvider: LocationProvider?)

    public fun notifyMessageUpdateNeeded()

    public fun notifyMessageRead(messageIdList: List<String>)

    public fun notifyMessageRead(messageId: String)

    /**
     * The shown implementation blocks the caller and throws PushServerErrorException when the
     * server reports a failure.
     */
    @Throws(PushServerErrorException::class)
    public fun resetCounterSync()

    public fun setDeviceUid(uid: String)

    public fun getDeviceInfo(): PushDeviceInfoExternal

    public fun getDeviceUid(): String

    public fun getDeviceAddress(): String?

    public fun getLocationProvider(): LocationProvider?

    public fun setLogPrefix(logPrefix: String)
}
