/*
 * Reads the app's manifest metadata once, at construction, into settings for the push library: an
 * App Id, a provider UID, a permissions prefix, a package postfix, logging and enrichment flags,
 * and a map of push clients keyed by their getPns() name. The init block runs its steps in a fixed
 * order because later steps read what earlier ones set: appId feeds the postfix and providerUid,
 * and the postfix feeds the providerUid fallback. Subclasses supply getServerPrefix(), which is
 * called while the base class is still being built. An exception during setup is reported through
 * the EventManager and is not thrown to the caller.
 */
package com.elvevan.android.push_lite.repo.config

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.exception.MetaConfigurationException
import com.elvevan.android.push_lite.fcm.FcmPushClient
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_lite.utils.generateProviderUid
import com.elvevan.android.push_lite.utils.getMetaData
import java.lang.reflect.InvocationTargetException
import java.util.HashMap

/**
 * This class is responsible for wrapping application metadata (resources manifest).
 */

abstract class Configuration(

    context: Context,
    private val analyticsEventManager: EventManager,
    ednaAppId: String?
) {

    /**
     * @return prefix used to build the permissions prefix meta key.
     */
    abstract fun getServerPrefix(): String

    /**
     * Prefix of the App's permissions; defaults to the package name.
     */
    lateinit var permissionsPrefix: String
        private set

    /**
     * A token to uniquely identify the App.
     */
    lateinit var providerUid: String
        private set

    /**
     * Enabling/Disabling long push message enrichment service before showing it to user
     */
    var isEnableMessagesEnrichment = false
        private set

    /**
     * Filled only by initPushClients; a later client whose getPns() equals an earlier one's
     * replaces it.
     */
    private val pushClientMap: HashMap<String, PushClient> = HashMap()

    /**
     * Stays null when no App Id is given or it fails to parse, and the postfix and providerUid
     * then use their fallbacks.
     */
    private var appId: AppId? = null

    private var useFullContentForAutoDraw = false

    /**
     * Built during base-class construction, so getServerPrefix() runs before any subclass field is
     * set; LiteConfiguration returns the constant "pushserver", giving
     * "com.pushserver.android.permissions.prefix". It is declared above the init block, so it is
     * ready when initPermissionsPrefix reads it.
     */
    private val metaPermissionsPrefix: String = "com." + getServerPrefix() + ".android.permissions.prefix"

    /**
     * Postfix appended to the package name; defaults to "_" + tenantUuid of the App Id.
     */
    lateinit var appPackagePostfix: String
        private set

    /**
     * Whether the full message content is used for auto-draw.
     */
    open val isUseFullContentForAutoDraw: Boolean
        get() = useFullContentForAutoDraw

    /**
     * Current Application Context metadata (AndroidManifest.xml)
     * context - Context of the current application (Activity or Service). This field will not be stored by this class
     */
    init {
        // Steps run top to bottom and the first exception jumps to the catch, so every later step
        // is skipped; lateinit properties not yet assigned then stay unset, and reading them
        // throws UninitializedPropertyAccessException.
        try {
            val metaData = context.getMetaData()

            // initialize and validate metadata
            initAppId(metaData, ednaAppId)
            // Runs after initAppId, so the App Id debug lines are written before the logs flag
            // from metadata is applied.
            initLogging(metaData)
            initAppPackagePostfix(metaData)
            initProviderUid(context, metaData)
            initPermissionsPrefix(context, metaData)
            initMessagesEnrichment(metaData)
            initPushClients(context, metaData)
            initLongPushAutoDrawSettings(metaData)
        } catch (e: Exception) {
            sendAnalytics(e, "constructor")
        }

    }

    /**
     * Exposes the backing map itself, typed as a read-only Map, rather than a copy.
     */
    val pushClients: Map<String, PushClient>
        get() = pushClientMap

    private fun createFcmPushClient(context: Context): PushClient {
        return FcmPushClient(context)
    }

    /**
     * Returns null when the META_APP_HUAWEI_PUSH_CLIENT key is absent. It throws
     * MetaConfigurationException when the key holds no string or the named class can't be built;
     * the constructor's catch turns that into an analytics event, and the throw also skips the
     * META_APP_RUSTORE_PUSH_CLIENT client and the auto-draw setting.
     */
    private fun createHuaweiPushClient(context: Context, metaData: Bundle): PushClient? {
        if (metaData.containsKey(META_APP_HUAWEI_PUSH_CLIENT)) {
            val huaweiPushClient = metaData.getString(META_APP_HUAWEI_PUSH_CLIENT)
                ?: throw MetaConfigurationException("$META_APP_HUAWEI_PUSH_CLIENT has empty value")

            val pushClient = createPushClient(context, huaweiPushClient)

            return pushClient ?: throw MetaConfigurationException("$META_APP_HUAWEI_PUSH_CLIENT can`t cast " + huaweiPushClient + " to  PushClient")
        }
        return null
    }

    /**
     * Loads className by reflection and calls its public constructor that takes a Context. The
     * five listed reflection failures are reported, logged and turned into null. A class that is
     * not a PushClient raises ClassCastException from the cast, which is not caught here.
     */
    private fun createPushClient(context: Context, className: String): PushClient? {
        try {
            val clazz = Class.forName(className)
            val constructor = clazz.getConstructor(Context::class.java)
            return constructor.newInstance(context) as PushClient
        } catch (e: InstantiationException) {
            sendAnalytics(e, "createPushClient")
            Logger.w(e)

        } catch (e: InvocationTargetException) {
            sendAnalytics(e, "createPushClient")
            Logger.w(e)

        } catch (e: NoSuchMethodException) {
            sendAnalytics(e, "createPushClient")
            Logger.w(e)

        } catch (e: IllegalAccessException) {
            sendAnalytics(e, "createPushClient")
            Logger.w(e)

        } catch (e: ClassNotFoundException) {
            sendAnalytics(e, "createPushClient")
            Logger.w(e)
        }

        return null
    }

    /**
     * Same contract as the method above, for META_APP_RUSTORE_PUSH_CLIENT: null when the key is
     * absent, MetaConfigurationException on a missing string or a failed build.
     */
    private fun createRustorePushClient(context: Context, metaData: Bundle): PushClient? {
        if (metaData.containsKey(META_APP_RUSTORE_PUSH_CLIENT)) {

            val rustorePushClient = metaData.getString(META_APP_RUSTORE_PUSH_CLIENT)
                ?: throw MetaConfigurationException("$META_APP_RUSTORE_PUSH_CLIENT has empty value")

            val pushClient = createPushClient(context, rustorePushClient)

            return pushClient ?: throw MetaConfigurationException("$META_APP_RUSTORE_PUSH_CLIENT can`t cast " + rustorePushClient + " to  PushClient")
        }
        return null
    }

    private fun initAppId(metaData: Bundle, ednaAppId: String?) {
        // A non-null ednaAppId wins over metadata even when it is empty: "" is kept, so the
        // metadata key is not read and no App Id is set.
        var base64AppId = ednaAppId
        if (base64AppId == null) {
            base64AppId = metaData.getString(META_APP_ID, "")
        }

        if (TextUtils.isEmpty(base64AppId)) {
            Logger.d("No AppId present in meta ")
        } else {
            Logger.d("Base64-encoded AppId = %s", base64AppId)
            // Base64.decode throws IllegalArgumentException on bad input, which aborts the
            // remaining constructor steps; a decoded string that doesn't parse instead leaves
            // appId null.
            val appIdString = String(Base64.decode(base64AppId, Base64.DEFAULT))
            Logger.d("AppId = %s", appIdString)
            this.appId = parseAppIdString(appIdString)

        }
    }

    private fun initAppPackagePostfix(metaData: Bundle) {
        // For example, tenantUuid "t1" gives "_t1"; without an App Id the default is empty, and a
        // metadata value overrides either.
        val defaultPostfix = if (appId != null) "_" + appId!!.tenantUuid else ""
        appPackagePostfix =
            metaData.getString(META_APP_PACKAGE_POSTFIX, defaultPostfix)
        Logger.d("AppPackagePostfix = %s", appPackagePostfix)
    }

    private fun initLogging(metaData: Bundle) {
        Logger.setLoggable(metaData.getBoolean(META_LOGS, false))
    }

    private fun initLongPushAutoDrawSettings(metaData: Bundle) {
        // Bundle.getBoolean defaults to false when the key is missing.
        useFullContentForAutoDraw = metaData.getBoolean(META_USE_FULL_CONTENT_FOR_AUTODRAW)
    }

    private fun initMessagesEnrichment(metaData: Bundle) {
        isEnableMessagesEnrichment = metaData.getBoolean(META_ENABLE_MESSAGES_ENRICHMENT, false)
        Logger.d("EnableMessagesEnrichment = %s", isEnableMessagesEnrichment)
    }

    private fun initPermissionsPrefix(context: Context, metaData: Bundle) {
        // getString returns null for a missing key, and the package name is used in that case.
        permissionsPrefix = metaData.getString(metaPermissionsPrefix)
            ?: context.packageName
        Logger.d("PermissionsPrefix = %s", permissionsPrefix)
    }

    /**
     * Picks the providerUid by priority. First comes the META_PROVIDER_UID metadata with every
     * "!STRING!" marker removed (e.g. "!STRING!abc" becomes "abc"), then the App Id's providerUid,
     * then a value generated from the package name plus appPackagePostfix, which is why
     * initAppPackagePostfix must run first.
     */
    private fun initProviderUid(context: Context, metaData: Bundle) {
        val providerUid: String
        val metaProviderUid = metaData.getString(META_PROVIDER_UID)
        if (metaProviderUid != null) {
            Logger.d("Has $META_PROVIDER_UID meta")
            providerUid = metaProviderUid
                .replace(META_STRING_ESCAPE_CHARACTER, "")

        } else {
            if (appId != null) {
                Logger.d("Has $META_APP_ID meta")
                providerUid = appId!!.providerUid

            } else {
                Logger.d("No $META_PROVIDER_UID or $META_APP_ID meta")
                // Fallback to package name and package postfix.
                providerUid = generateProviderUid(CommonUtils.getPackageName(context) + appPackagePostfix)

            }
        }
        this.providerUid = providerUid
        Logger.d("Server providerUid = %s", providerUid)
    }

    private fun initPushClients(context: Context, metaData: Bundle) {
        val fcmPushClient = createFcmPushClient(context)
        // The FCM client is added before the optional clients below, which replace it only if they
        // report the same getPns() name.
        pushClientMap[fcmPushClient.getPns()] = fcmPushClient

        val huaweiPushClient = createHuaweiPushClient(context, metaData)

        if (huaweiPushClient != null) {
            pushClientMap[huaweiPushClient.getPns()] = huaweiPushClient
        }

        val rustorePushClient = createRustorePushClient(context, metaData)
        if (rustorePushClient != null) {
            pushClientMap[rustorePushClient.getPns()] = (rustorePushClient)
        }
    }

    /**
     * Wraps the exception in an ExceptionEvent tagged with this class name and the calling
     * function name, then hands it to the EventManager.
     */
    private fun sendAnalytics(exception: Exception, function: String) {
        val exceptionEvent = ExceptionEvent(exception)
        exceptionEvent.mechanism = Mechanism(true, function, null, false,
            Mechanism.dataMap(
                hashMapOf(
                    "class" to "Configuration",
                    "function" to function
                )
            )
        )

        analyticsEventManager.transferExceptionEvent(exceptionEvent)
    }

    /**
     * Returns null for a name with no registered client.
     */
    fun getPushClient(pnsName: String): PushClient? {
        return pushClientMap[pnsName]
    }

    companion object {

        /**
         * Marker stripped from the META_PROVIDER_UID value in initProviderUid.
         */
        protected const val META_STRING_ESCAPE_CHARACTER = "!STRING!"

        // META keys
        private const val META_APP_ID = "com.pushserver.android.appId"
        private const val META_APP_PACKAGE_POSTFIX = "com.pushserver.android.appPackagePostfix"
        private const val META_LOGS = "com.pushserver.android.logs"
        private const val META_USE_FULL_CONTENT_FOR_AUTODRAW =
            "com.pushserver.android.useFullContentForAutodraw"
        private const val META_PROVIDER_UID = "com.pushserver.android.providerUid"
        private const val META_APP_HUAWEI_PUSH_CLIENT =
            "com.pushserver.android.huaweiPushClient"
        private const val META_APP_RUSTORE_PUSH_CLIENT =
            "com.pushserver.android.rustorePushClient"
        private const val META_ENABLE_MESSAGES_ENRICHMENT =
            "com.pushserver.android.enableMessagesEnrichment"
    }

}
