/*
 * Builds a map from server id to URL and chooses a primary server. Construction reads manifest
 * metadata: if both list keys are present, two string-array resources are paired index by index
 * and the primary id must name one of them; otherwise a single built-in production entry is used.
 * Every URL is then replaced by any value the encrypted store holds for that id. Lookups fall back
 * to the primary server for null or unknown ids, while updateServerList and removeServerById edit
 * both the map and the encrypted store at runtime.
 */
package com.elvevan.android.push_lite.repo.config

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import com.elvevan.android.push_lite.exception.MetaConfigurationException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore
import com.elvevan.android.push_lite.utils.getMetaData
import java.util.HashMap

/**
 * Holds the server configuration.
 */

class NetworkConfiguration(val context: Context, private val encryptedStore: IEncryptedStore) {

    /**
     * Null until init; after a successful construction it holds an id present in serverList.
     */
    var primaryServerId: String? = null

    lateinit var primaryServerUrl: String

    private val serverList: HashMap<String, String> = HashMap()

    init {
        initServersList(context)
    }

    private fun initPrimaryServer(metaData: Bundle) {
        if (!metaData.containsKey(META_PRIMARY_SERVER)) {
            throw MetaConfigurationException("$META_PRIMARY_SERVER must be set, if serverlist is using")
        } else {
            primaryServerId = metaData.getString(META_PRIMARY_SERVER)
            // A missing or non-string value gives a null id, which matches no entry and so also
            // throws here.
            primaryServerUrl = serverList[primaryServerId] ?: throw MetaConfigurationException("Primary server not found in $META_SERVER_ID_LIST")
            Logger.d("PrimaryServer: [id = $primaryServerId, url = $primaryServerUrl]")
        }
    }

    private fun initServerMapping(res: Resources, metaData: Bundle) {
        // getInt reads the resource ids of the two arrays, and the caller has already checked both
        // keys. Element i of the id array is paired with element i of the URL array, e.g. ids
        // ["1","3"] and URLs [a, b] give 1→a and 3→b; a repeated id keeps the later URL.
        val serverArrayList = res.getStringArray(metaData.getInt(META_SERVER_LIST))
        val serverIdList = res.getStringArray(metaData.getInt(META_SERVER_ID_LIST))

        if (serverArrayList.size != serverIdList.size) {
            throw MetaConfigurationException("Server url list must have the same length as server ids list")
        }
        for (i in serverArrayList.indices) {
            serverList[serverIdList[i]] = serverArrayList[i]
            Logger.d("Server: [id =  ${serverIdList[i]}, url =${serverArrayList[i]}]")
        }
    }

    private fun initServersList(context: Context) {
        val metaData = context.getMetaData()

        // If either key is missing, the single production entry is used and the primary server
        // setting is not read.
        if (!metaData.containsKey(META_SERVER_LIST) || !metaData.containsKey(META_SERVER_ID_LIST)) {
            Logger.d("Servers list not found")
            Logger.d("User default url for: %s", "release")
            serverList[PROD_SERVER_ID] = PROD_SERVER_URL
            primaryServerId = PROD_SERVER_ID
            primaryServerUrl = PROD_SERVER_URL
        } else {
            Logger.d("Has servers in meta")
            // init server mapping
            val res: Resources = context.resources
            initServerMapping(res, metaData)
            // init primary server
            initPrimaryServer(metaData)
        }
        // Runs in both branches, so stored URLs override both resource and default entries.
        loadAndMapServerList()
    }

    private fun loadAndMapServerList() {
        // Only values of existing keys are replaced, which doesn't change the HashMap's structure,
        // so updating it during the keys iteration is allowed. Ids with no stored value keep their
        // current URL.
        serverList.keys.forEach {
            Log.d("NetConf","loadAndMapServerList: $it")
            val url = encryptedStore.getString(it)
            url?.let { rUrl ->
                if (it == primaryServerId) {
                    primaryServerUrl = rUrl
                }
                Log.d("NetConf","loadAndMapServerList: $it:$rUrl")
                serverList[it] = rUrl
            }
        }
    }

    /**
     * Restores only the resource URL for serverId and leaves other entries alone; an id absent
     * from the resources keeps its current URL, and every pair is still logged.
     */
    private fun updateServerMapping(serverId: String, res: Resources, metaData: Bundle) {
        val serverArrayList = res.getStringArray(metaData.getInt(META_SERVER_LIST))
        val serverIdList = res.getStringArray(metaData.getInt(META_SERVER_ID_LIST))

        if (serverArrayList.size != serverIdList.size) {
            throw MetaConfigurationException("Server url list must have the same length as server ids list")
        }
        for (i in serverArrayList.indices) {
            if (serverIdList[i] == serverId) {
                serverList[serverIdList[i]] = serverArrayList[i]
            }
            Logger.d("Server: [id =  ${serverIdList[i]}, url =${serverArrayList[i]}]")
        }
    }

    /**
     * Null or unknown codes map to the primary id, e.g. with ids {"1","3"} and primary "3", code
     * "7" returns "3". It throws NullPointerException only if no primary id was set.
     */
    fun getServerId(serverCode: String?): String {
        val list = getServerList()
        return when {
            serverCode == null -> primaryServerId ?: throw NullPointerException("primaryServerId is null")
            !list.isNullOrEmpty() && list.contains(serverCode) -> serverCode
            else -> primaryServerId ?: throw NullPointerException("primaryServerId is null")
        }
    }

    /**
     * Returns null rather than an empty set, and otherwise the live key view of the map.
     */
    fun getServerList() : Set<String>? =
        if (serverList.isEmpty()) null
        else serverList.keys

    /**
     * Same fallback rule as getServerId, but yields the URL.
     */
    fun getServerUrlByCode(serverCode: String?): String =
        if (serverCode == null || serverList.isEmpty() || !serverList.containsKey(serverCode)) primaryServerUrl
        else serverList[serverCode] ?: primaryServerUrl

    /**
     * Null counts as valid because it resolves to the primary server.
     */
    fun isServerIdValid(serverCode: String?): Boolean {
        return serverCode == null || serverList.isEmpty() || serverList.containsKey(serverCode)
    }

    /**
     * Drops the stored value for serverId, then rebuilds its URL from the same source init used:
     * resources when both list keys exist, the production default otherwise.
     */
    fun removeServerById(serverId: String) {
        encryptedStore.removeString(serverId)

        val metaData = context.getMetaData()

        if (!metaData.containsKey(META_SERVER_LIST) || !metaData.containsKey(META_SERVER_ID_LIST)) {
            Logger.d("Servers list not found")
            Logger.d("User default url for: %s", "release")
            // In this branch the production entry is reinserted whatever serverId was given.
            serverList[PROD_SERVER_ID] = PROD_SERVER_URL
            if (serverId == primaryServerId){
                primaryServerUrl = PROD_SERVER_URL
            }
        } else {
            Logger.d("Has servers in meta")
            // restore server mapping from meta
            val res: Resources = context.resources
            updateServerMapping(serverId, res, metaData)
            // restore primary server url
            if (serverId == primaryServerId) {
                // If serverId isn't in the map, the primary URL is left unchanged.
                serverList[serverId]?.let { serverUrl ->
                    primaryServerUrl = serverUrl
                }
            }
        }
    }

    /**
     * Changes the map entry, adding the id if it is new, and the primary URL when serverId is the
     * primary, then writes to the encrypted store.
     */
    fun updateServerList(serverId: String, serverUrl: String) {
        serverList[serverId] = serverUrl
        if (serverId == primaryServerId) {
            primaryServerUrl = serverUrl
        }
        encryptedStore.putString(serverUrl, serverId)
    }

    companion object {
        private const val META_SERVER_LIST = "com.pushserver.android.serverUrlList"
        const val META_SERVER_ID_LIST = "com.pushserver.android.serverIdList"

        private const val DEBUG_SERVER_ID = "1"
        private const val DEBUG_SERVER_URL = "https://push-test.example/push-test"

        private const val PROD_SERVER_ID = "3"
        private const val PROD_SERVER_URL = "https://push.example/banks"

        private const val META_PRIMARY_SERVER = "com.pushserver.android.serverPrimaryId"
    }
}
