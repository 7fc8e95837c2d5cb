package com.elvevan.android.push_lite.sync

/** Message sync with the push server. */
interface ISyncController {
    suspend fun doForceSync()

    suspend fun doSync(sessionKey: String?, serverIdData: String?, geoMessageId: String?)

    suspend fun sync(sessionKey: String?, serverId: String)

    suspend fun syncWithEnrichment(sessionKey: String?, serverId: String, geoMessageId: String?)
}
