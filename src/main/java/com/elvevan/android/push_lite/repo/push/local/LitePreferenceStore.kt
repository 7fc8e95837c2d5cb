/*
 * Persists push-library state in one private SharedPreferences file: device ids, keys,
 * registration and provider tokens, per-server sync tokens, and sets of message ids. Message-id
 * sets go to four storage helpers that all share the same SharedPreferences instance, while
 * session keys live only in memory in a SessionKeyCache. Several scalar values are also mirrored
 * in nullable fields that getters fill lazily from preferences and setters update along with the
 * write. Most writes use apply(), which updates the in-memory preferences at once and writes to
 * disk in the background.
 */
package com.elvevan.android.push_lite.repo.push.local

import android.content.Context
import android.content.SharedPreferences

import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.push.local.messages.MessageStatus
import com.elvevan.android.push_lite.repo.push.local.messages.MessagesStorage
import com.elvevan.android.push_lite.repo.push.local.messages.ReceivedMessagesStorage
import com.elvevan.android.push_lite.repo.push.local.messages.ReceivedPushStorage
import com.elvevan.android.push_lite.repo.push.local.messages.TechnicalMessageStorage
import com.elvevan.android.push_lite.repo.push.local.messages.UnreadMessagesStorage
import com.elvevan.android.push_lite.tokens.TokensData
import com.elvevan.android.push_lite.utils.DeviceUidGenerator

/**
 * Open, with sharedPreferences protected, so a subclass can read or write the same preference
 * file.
 */
internal open class LitePreferenceStore constructor
    (context: Context, configuration: PreferenceConfiguration) : PreferenceStore {

    companion object {
        private const val PREFERENCE_DEVICE_UUID = "pref.device.uuid"
        private const val PREFERENCE_PUBLIC_KEY = "pref.public.key"
        private const val PREFERENCE_REGISTRATION_ID = "pref.registration.id"
        private const val PREFERENCE_LIB_VERSION = "pref.lib.version"
        private const val PREFERENCE_INSTALLATION_UID = "pref.installation.uid"
        private const val PREFERENCE_DEVICE_ADDRESS = "pref.device.address"
        private const val PREFERENCE_DEVICE_TOKEN_FCM = "pref.device.token.fcm"
        private const val PREFERENCE_DEVICE_TOKEN_HCM = "pref.device.token.hcm"
        private const val PREFERENCE_DEVICE_TOKEN_RCM = "pref.device.token.rcm"
        /**
         * This key is only a prefix: getSyncToken and setSyncToken append the server id, so each
         * server gets its own entry, e.g. serverId "a" is stored under this text followed by "a".
         */
        private const val PREFERENCE_SYNC_TOKEN = "com.pushserver.android.syncToken"
    }

    protected val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(
            "com.mfms.android.push_lite.repo.push.local.PreferencesStore",
            Context.MODE_PRIVATE
        )

    // Created only when the configuration asks for the default device UID. When it is null,
    // getDeviceUuid cannot produce a value on its own and needs setDeviceUuid or generateNewUuid
    // to have stored one first.
    private val deviceUidGenerator: DeviceUidGenerator? =
        if (configuration.isUsingDefaultDeviceUID)
            DeviceUidGenerator(context)
        else
            null

    private val unreadMessagesStorage: UnreadMessagesStorage = UnreadMessagesStorage(sharedPreferences)
    private val receivedMessagesStorage: ReceivedMessagesStorage = ReceivedMessagesStorage(sharedPreferences)
    private val receivedPushStorage: ReceivedPushStorage = ReceivedPushStorage(sharedPreferences)
    private val technicalMessageStorage: TechnicalMessageStorage = TechnicalMessageStorage(sharedPreferences)

    // Maps a status to its id set. Only UNREAD and RECEIVED are handled, and any other status
    // throws NoWhenBranchMatchedException. Pushed and technical ids use their own storages
    // directly instead.
    private fun getMessageStorage(messageStatus: MessageStatus): MessagesStorage {
        return when (messageStatus) {
            MessageStatus.UNREAD -> unreadMessagesStorage
            MessageStatus.RECEIVED -> receivedMessagesStorage
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // In-memory copies are filled on first read and replaced by the setters. Values written to the
    // same keys by other code afterwards are not seen by getters that return these fields.
    private var libVersion: String? = null
    private var currentRegistrationId: String? = null
    private var publicKey: String? = null
    private var installationUid: String? = null
    private var deviceAddress: String? = null
    private var tokensData: TokensData? = null

    // Session keys are held only here in memory and are never written to preferences.
    private val sessionKeyCache = SessionKeyCache()

    // A key that is absent gives a null token in the result.
    private fun loadTokensDataFromStore(): TokensData {
        val fcm = sharedPreferences.getString(PREFERENCE_DEVICE_TOKEN_FCM, null)
        val hcm = sharedPreferences.getString(PREFERENCE_DEVICE_TOKEN_HCM, null)
        val rcm = sharedPreferences.getString(PREFERENCE_DEVICE_TOKEN_RCM, null)
        return TokensData(fcm, hcm, rcm)
    }

    override fun addReceivedMessageIds(ids: Set<String>) {
        // The ids are copied into a new mutable set because addMessageIds takes one, so the
        // caller's set is not passed on.
        getMessageStorage(MessageStatus.RECEIVED).addMessageIds(ids.toMutableSet())
    }

    override fun addSessionKey(sessionKey: String?) {
        sessionKeyCache.add(sessionKey)
    }

    override fun addUnreadMessageIds(ids: Set<String>) {
        getMessageStorage(MessageStatus.UNREAD).addMessageIds(ids.toMutableSet())
    }

    override fun containsSessionKey(sessionKey: String?): Boolean {
        return sessionKeyCache.contains(sessionKey)
    }

    // This always stores a fresh id, replacing any previous one, whereas getDeviceUuid keeps an
    // existing value.
    override fun generateNewUuid(): String {
        val uuid = DeviceUidGenerator.generateNewDeviceUuid()
        sharedPreferences.edit().putString(PREFERENCE_DEVICE_UUID, uuid).apply()
        Logger.d("Generated deviceUid : %s", uuid)
        return uuid
    }

    override fun getDeviceAddress(): String? {
        // If preferences hold nothing, the field stays null and the next call reads again.
        if (deviceAddress == null) {
            sharedPreferences.getString(PREFERENCE_DEVICE_ADDRESS, null)?.let {
                deviceAddress = it
            }
        }
        return deviceAddress
    }

    override fun getDeviceUuid(): String {
        // A stored value wins. Only when none is stored and the generator exists is a value taken
        // from it and saved. With neither, the !! below throws NullPointerException.
        var deviceUuid = sharedPreferences.getString(PREFERENCE_DEVICE_UUID, null)
        if (deviceUuid == null && deviceUidGenerator != null) {
            deviceUuid = deviceUidGenerator.deviceUid
            sharedPreferences.edit().putString(PREFERENCE_DEVICE_UUID, deviceUuid).apply()
            Logger.d("Generated deviceUid : %s", deviceUuid)
        }
        return deviceUuid!!
    }

    override fun getInstallationUid(): String? {
        if (installationUid == null) {
            sharedPreferences.getString(PREFERENCE_INSTALLATION_UID, null)?.let {
                installationUid = it
            }
        }
        return installationUid
    }

    override fun getLastSessionKey(): String? {
        return sessionKeyCache.getLastSessionKey()
    }

    // This fills the cache field but returns a fresh read from preferences on every call.
    override fun getLibVersion(): String? {
        if (libVersion == null) {
            libVersion = sharedPreferences.getString(PREFERENCE_LIB_VERSION, null)
        }
        return sharedPreferences.getString(PREFERENCE_LIB_VERSION, null)
    }

    override fun getLocalPushToken(): String? {
        if (currentRegistrationId == null) {
            currentRegistrationId = sharedPreferences.getString(PREFERENCE_REGISTRATION_ID, null)
        }
        return sharedPreferences.getString(PREFERENCE_REGISTRATION_ID, null)
    }

    override fun getPublicKey(): String? {
        if (publicKey == null) {
            sharedPreferences.getString(PREFERENCE_PUBLIC_KEY, null)?.let {
                publicKey = it
            }
        }
        return publicKey
    }

    override fun getReceivedMessageIds(): Set<String> {
        return getMessageStorage(MessageStatus.RECEIVED).getMessageIds()
    }

    // A missing entry returns the literal text "null", not a null reference.
    override fun getSyncToken(serverId: String): String {
        return sharedPreferences.getString(PREFERENCE_SYNC_TOKEN + serverId, "null")!!
    }

    // This loads once. Even with all three tokens absent it builds a non-null TokensData, so after
    // the first call the result is never null.
    override fun getTokensData(): TokensData? {
        if (tokensData == null) {
            tokensData = loadTokensDataFromStore()
        }
        return tokensData
    }

    override fun getUnreadMessageIds(): Set<String> {
        return getMessageStorage(MessageStatus.UNREAD).getMessageIds()
    }

    override fun isPushReceived(serverMessageId: String?): Boolean {
        // A null id returns true, as if it had already been received.
        return serverMessageId == null || receivedPushStorage.getMessageIds().contains(serverMessageId)
    }

    override fun isTechnicalPushReceived(serverMessageId: String?): Boolean {
        return serverMessageId == null || technicalMessageStorage.getMessageIds().contains(serverMessageId)
    }

    // Null ids are ignored, consistent with isPushReceived, which already reports them as
    // received.
    override fun markPushReceived(serverMessageId: String?) {
        if (serverMessageId != null) {
            val ids = HashSet<String>(1)
            ids.add(serverMessageId)
            receivedPushStorage.addMessageIds(ids)
        }
    }

    override fun markTechnicalPushReceived(serverMessageId: String?) {
        if (serverMessageId != null) {
            val ids = HashSet<String>(1)
            ids.add(serverMessageId)
            technicalMessageStorage.addMessageIds(ids)
        }
    }

    // A null argument leaves both the cache and the stored tokens untouched. Null tokens inside a
    // non-null argument are written as null, which SharedPreferences treats as removing that key.
    override fun putTokensData(tokensData: TokensData?) {
        if (tokensData == null) {
            return
        }

        this.tokensData = tokensData

        sharedPreferences.edit()
            .putString(PREFERENCE_DEVICE_TOKEN_FCM, tokensData.fcm)
            .putString(PREFERENCE_DEVICE_TOKEN_HCM, tokensData.hcm)
            .putString(PREFERENCE_DEVICE_TOKEN_RCM, tokensData.rcm)
            .apply()
        Logger.d("Save tokens data: %s", tokensData)
    }

    override fun removeReceivedMessages(ids: Set<String>) {
        getMessageStorage(MessageStatus.RECEIVED).removeMessageIds(ids)
    }

    override fun removeReceivedMessages() {
        getMessageStorage(MessageStatus.RECEIVED).clearMessageIds()
    }

    override fun removeUnreadMessages() {
        getMessageStorage(MessageStatus.UNREAD).clearMessageIds()
    }

    override fun setDeviceAddress(value: String?) {
       if (value == null) {
           return
       }

        deviceAddress = value

        sharedPreferences.edit().putString(PREFERENCE_DEVICE_ADDRESS, value).apply()
        Logger.d("Save device address: %s", value)
    }

    override fun setDeviceUuid(deviceUid: String) {
        Logger.d("Manually set deviceUid : %s", deviceUid)
        sharedPreferences.edit().putString(PREFERENCE_DEVICE_UUID, deviceUid).apply()
    }

    // The parameter named publicKey is stored as the installation uid. Passing null clears both
    // the cached field and the stored key.
    override fun setInstallationUid(publicKey: String?) {
        installationUid = publicKey
        sharedPreferences.edit().putString(PREFERENCE_INSTALLATION_UID, publicKey).apply()
    }

    override fun setLibVersion(libVersion: String?) {
        // commit() writes synchronously and returns whether it succeeded, so the cached field and
        // the log change only after a successful write.
        if (sharedPreferences.edit().putString(PREFERENCE_LIB_VERSION, libVersion).commit()) {
            this.libVersion = libVersion
            Logger.d("Save lib version %s", libVersion)
        }
    }

    override fun setLocalPushToken(registrationId: String?) {
        // As with the lib version, the cache follows the stored value only when commit succeeds.
        if (sharedPreferences.edit().putString(PREFERENCE_REGISTRATION_ID, registrationId).commit()) {
            currentRegistrationId = registrationId
            Logger.d("Save device push address %s", registrationId)
        }
    }

    override fun setPublicKey(publicKey: String?) {
        this.publicKey = publicKey
        sharedPreferences.edit().putString(PREFERENCE_PUBLIC_KEY, publicKey).apply()
    }

    // The token is stored per server under the prefix followed by serverId.
    override fun setSyncToken(syncToken: String, serverId: String) {
        sharedPreferences.edit().putString(PREFERENCE_SYNC_TOKEN + serverId, syncToken).apply()
    }
}
