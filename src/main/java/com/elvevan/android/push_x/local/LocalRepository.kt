/*
 * Keeps the current and previous subscriber login data in a preferences file, encrypted when it
 * can be opened that way, and passes the public key, device UUID and device address through to
 * PreferenceStore. Construction first builds a master key and then opens the preference file;
 * opening falls back step by step down to plain private preferences. The login fields are
 * delegated properties over that file. The getters rebuild a LoginDataModel from them and send an
 * error event through EventManager when the stored type reads as unknown. setLoginDataModel writes
 * the current pair, and reportLoginErrors writes the previous pair that getPrevLoginDataModel
 * reads back.
 */
package com.elvevan.android.push_x.local

import analytics.ErrorEvent
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_x.auth.LoginDataModel
import com.elvevan.android.push_x.auth.SubscriberIdType
import com.elvevan.android.push_x.extentions.stringNullableWithBase64
import com.elvevan.android.push_x.extentions.subscriberIdTypeWithBase64

class LocalRepository(
    context: Context,
    private val preferenceStore: PreferenceStore,
    private val eventManager: EventManager
) {

    /**
     * Declared before prefs on purpose: initializers run in order and createPreferences reads this
     * field, replacing it if the first encrypted open fails.
     */
    private var masterKey: MasterKey = createMasterKey(context)
    private val prefs: SharedPreferences = createPreferences(context)

    /**
     * Not stored in prefs; reads and writes go straight to PreferenceStore.
     */
    var publicKey: String?
        get() = preferenceStore.getPublicKey()
        set(value) {
            preferenceStore.setPublicKey(value)
        }

    /**
     * The lambda supplies the preference key, so these values live in whichever file
     * createPreferences returned.
     */
    private var subscriberId by prefs.stringNullableWithBase64 { SUBSCRIBER_ID_KEY }
    private var subscriberIdType by prefs.subscriberIdTypeWithBase64 { SUBSCRIBER_ID_TYPE_KEY }

    /**
     * Same keys with PREV_SUFFIX appended, so the previous pair never overwrites the current one.
     */
    private var prevSubscriberId by prefs.stringNullableWithBase64 { SUBSCRIBER_ID_KEY + PREV_SUFFIX }
    private var prevSubscriberIdType by prefs.subscriberIdTypeWithBase64 { SUBSCRIBER_ID_TYPE_KEY + PREV_SUFFIX }

    val deviceUuid: String?
        get() = preferenceStore.getDeviceUuid()
    val deviceAddress: String?
        get() = preferenceStore.getDeviceAddress()

    val loginDataModel: LoginDataModel?
        get() {
            // A missing type yields null even if a subscriber id is stored.
            val type = subscriberIdType ?: return null
            // An unknown stored type means the values were written in the old plain format
            return if (type == SubscriberIdType.UNKNOWN_USER_TYPE) {
                // Bypasses the delegates and reads the raw strings; a missing type string becomes
                // "" before getByName.
                val subId = prefs.getString(SUBSCRIBER_ID_KEY, null)
                val subTyp = prefs.getString(SUBSCRIBER_ID_TYPE_KEY, null)
                val type = SubscriberIdType.getByName(subTyp ?: "")
                // Runs on every read while the stored type stays unknown, so each access sends
                // another event.
                reportException(
                    IllegalArgumentException("Migration exception"),
                    "getLoginDataModel",
                    "subscriberIdType == SubscriberIdType.UNKNOWN_USER_TYPE"
                )
                LoginDataModel(
                    subscriberId = subId,
                    subscriberIdType = type
                )
            } else {
                // Reads subscriberIdType again through the delegate rather than reusing the local
                // type.
                LoginDataModel(
                    subscriberId = subscriberId,
                    subscriberIdType = subscriberIdType
                )
            }
        }

    fun getPrevLoginDataModel(): LoginDataModel? {
        val type = prevSubscriberIdType ?: return null
        // An unknown stored type means the values were written in the old plain format
        return if (type == SubscriberIdType.UNKNOWN_USER_TYPE) {
            val subId = prefs.getString(SUBSCRIBER_ID_KEY + PREV_SUFFIX, null)
            val subTyp = prefs.getString(SUBSCRIBER_ID_TYPE_KEY + PREV_SUFFIX, null)
            val type = SubscriberIdType.getByName(subTyp ?: "")
            reportException(
                IllegalArgumentException("Migration exception"),
                "getPrevLoginDataModel",
                "prevSubscriberIdType == SubscriberIdType.UNKNOWN_USER_TYPE"
            )
            LoginDataModel(
                subscriberId = subId,
                subscriberIdType = type
            )
        } else {
            LoginDataModel(
                subscriberId = prevSubscriberId,
                subscriberIdType = prevSubscriberIdType
            )
        }
    }

    /**
     * A null model passes null to both fields.
     */
    fun setLoginDataModel(loginDataModel: LoginDataModel?) {
        this.subscriberId = loginDataModel?.subscriberIdValue
        this.subscriberIdType = loginDataModel?.subscriberIdTypeValue
    }

    /**
     * Writes only the prev keys, which getPrevLoginDataModel reads back; the current pair is left
     * as is.
     */
    fun reportLoginErrors(loginDataModel: LoginDataModel?) {
        prevSubscriberId = loginDataModel?.subscriberIdValue
        prevSubscriberIdType = loginDataModel?.subscriberIdTypeValue
    }

    private fun reportCreationError(e: Exception) {
        // Builds an ErrorEvent tagged with the creation function name and hands it to
        // EventManager.
        ErrorEvent(e).apply {
            mechanism = Mechanism(
                true,
                "createEncryptedSharedPreferences",
                "check https://github.com/google/tink/issues/413",
                false,
                mapOf(
                    "class" to "PreferenceXStore",
                    "function" to "createEncryptedSharedPreferences"
                )
            )
        }.let {
            eventManager.transferExceptionEvent(it)
        }
    }

    /**
     * Same event shape as reportCreationError, but the caller supplies the function name and
     * message.
     */
    private fun reportException(e: Exception, functionName: String, customMessage: String) {
        ErrorEvent(e).apply {
            mechanism = Mechanism(
                true,
                functionName,
                customMessage,
                false,
                mapOf(
                    "class" to "PreferenceXStore",
                    "function" to functionName
                )
            )
        }.let {
            eventManager.transferExceptionEvent(it)
        }
    }

    /**
     * Locks on this instance, as createPreferences does, so the key swap in the fallback path
     * cannot interleave with another build.
     */
    @Synchronized
    private fun createMasterKey(context: Context): MasterKey {
        return MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
    }

    // Falls back to a fresh key with another file name, then to plain preferences
    @Synchronized
    private fun createPreferences(context: Context): SharedPreferences {
        return try {
            EncryptedSharedPreferences.create(
                context,
                ENCRYPTED_PREFS_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            try {
                Log.w(TAG, e)
                reportCreationError(e)
                // The new key replaces the field, and the file name gains POSTFIX, so the first
                // encrypted file is left untouched and its values are not read here.
                masterKey = createMasterKey(context)
                EncryptedSharedPreferences.create(
                    context,
                    ENCRYPTED_PREFS_NAME + POSTFIX,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {
                Log.w(TAG, e)
                reportCreationError(e)
                // Last resort: values in this file are not encrypted by this class, and nothing
                // stored in either encrypted file is visible through it.
                context.getSharedPreferences(UNSECURE_PREFS_NAME, Context.MODE_PRIVATE)
            }
        }
    }

    companion object {

        private const val TAG = "XStore"
        private const val ENCRYPTED_PREFS_NAME =
            "com.elvevan.android.push_x.local.PreferenceXStore.encrypted"
        private const val UNSECURE_PREFS_NAME =
            "com.elvevan.android.push_x.local.PreferenceXStore.unsecure"
        /**
         * Appended directly to ENCRYPTED_PREFS_NAME, giving a name ending in ".encryptedpostfix".
         */
        private const val POSTFIX = "postfix"

        private const val PREFS_NAME = "com.elvevan.push.x"
        /**
         * No separator after PREFS_NAME, so this is "com.elvevan.push.xsubscriber.id"; the type key
         * adds ".type" and prev keys end in "prev", e.g. "com.elvevan.push.xsubscriber.id.typeprev".
         * Renaming any of these loses stored values.
         */
        private const val SUBSCRIBER_ID_KEY = "${PREFS_NAME}subscriber.id"
        private const val SUBSCRIBER_ID_TYPE_KEY = "$SUBSCRIBER_ID_KEY.type"
        private const val PREV_SUFFIX = "prev"
    }

}
