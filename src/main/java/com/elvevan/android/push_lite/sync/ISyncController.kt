/*
 * Declares the suspend entry points of message sync. The @Throws annotations expose
 * PushServerInteractionException to Java callers for doForceSync, doSync and sync;
 * syncWithEnrichment declares none.
 */
package com.elvevan.android.push_lite.sync

import com.elvevan.android.push_lite.exception.PushServerInteractionException

/**
 * Fetches the messages waiting on the push server.
 */
interface ISyncController {

    @Throws(PushServerInteractionException::class)
    suspend fun doForceSync()

    @Throws(PushServerInteractionException::class)
    suspend fun doSync(sessionKey: String?, serverIdData: String?, geoMessageId: String?)

    @Throws(PushServerInteractionException::class)
    suspend fun sync(sessionKey: String?, serverId: String)

    suspend fun syncWithEnrichment(sessionKey: String?, serverId: String, geoMessageId: String?)
}
