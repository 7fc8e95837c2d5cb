/*
 * Collects push tokens from up to three push clients keyed "gcm", "hcm" and "rcm", merges them
 * with tokens kept in local preferences and returns them as JSON. getPushToken loads the saved
 * map, fetches fresh tokens concurrently through getTokenMap, overlays the non-null ones, stores
 * the result and serializes it. Per-source failures and timeouts go into the shared tokensStatus
 * map and are sent as Warning events. If no token is available at all, an Error event carrying
 * tokensStatus is sent.
 */
package com.elvevan.android.push_lite.tokens

import android.content.Context
import com.elvevan.android.push_lite.analytics.data.events.EventLevel
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.utils.pushAddressToJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Collections

class TokenController(
    private val context: Context,
    private val configuration: Configuration,
    private val pushRepo: PushRepo,
    private val analyticsEventManager: EventManager
){

    /**
     * Written from concurrent fetch coroutines, hence the synchronized wrapper; nothing here
     * clears it, so entries persist across calls.
     */
    private val tokensStatus: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf<String, String>())

    fun loadSavedTokens(): MutableMap<String, String>{
        val map = mutableMapOf<String, String>()
        val tokensData = pushRepo.localPreferences.tokensData
        // The stored fcm field appears under the key "gcm", and saveTokens maps it back, so both
        // methods must use the same keys.
        tokensData?.fcm?.let {
            map["gcm"] = it
        }
        tokensData?.hcm?.let {
            map["hcm"] = it
        }
        tokensData?.rcm?.let {
            map["rcm"] = it
        }

        return map
    }

    fun saveTokens(map: Map<String, String>){
        val tokens = TokensData(map["gcm"], map["hcm"], map["rcm"])
        pushRepo.localPreferences.putTokensData(tokens)
    }

    suspend fun getPushToken(context: Context): String? {
        val savedTokens = loadSavedTokens()
        val retriever = getTokenMap(context)
        // Only non-null fresh tokens overwrite saved ones, so a failing source keeps its old
        // token; saved {gcm=A} plus fresh {hcm=B} gives {gcm=A, hcm=B}.
        retriever.forEach {
            if (it.value != null){
                savedTokens[it.key] = it.value!!
            }
        }
        saveTokens(savedTokens)
        val tokensList = pushAddressToJson(savedTokens)
        // An empty string and an empty JSON object both mean no token; only this path sends the
        // Error event and returns null.
        if (tokensList.isEmpty() || tokensList == "{}") {
            anySourceCantProvidePushToken(InvalidTokenException("Any source cant provide push token"))
            return null
        }

        return tokensList
    }

    private suspend fun getTokenMap(context: Context): Map<String, String?> = withContext(Dispatchers.IO){
        val deferredTokenMap = mutableMapOf<String, Deferred<String?>>()

        deferredTokenMap["gcm"] = getTokenCatchingAsync("gcm", context)
        deferredTokenMap["hcm"] = getTokenCatchingAsync("hcm", context)
        deferredTokenMap["rcm"] = getTokenCatchingAsync("rcm", context)

        val tokenMap = mutableMapOf<String, String?>()
        // Sources are awaited one after another for at most 3000 ms, and null tokens get no entry.
        // A slow first source therefore delays recording the later ones, and anything unrecorded
        // when the timeout fires is dropped.
        withTimeoutOrNull(3000L) {
            deferredTokenMap.forEach {
                tokenMap[it.key] = it.value.await() ?: return@forEach
            }
        }

        // true when no source delivered a token before the timeout
        val noTokenBeforeTimeout = tokenMap.isEmpty()

        //----------------------------------------------

        /**Try get one PNS first*/
        if (noTokenBeforeTimeout){
            // Fallback when nothing was recorded: select takes whichever source finishes first,
            // with no time limit of its own. A failed pick is removed and cancelled so later
            // rounds skip it, and three rounds cover the three sources.
            for (i in 0 until 3) {
                val source = select<SelectedToken> {
                    deferredTokenMap.forEach {
                        it.value.onAwait { token ->
                            SelectedToken(it.key, token)
                        }
                    }
                }
                if (source.isSuccess) {
                    tokenMap[source.key] = source.value
                    break
                } else {
                    val deferredInstance = deferredTokenMap
                        .remove(source.key)
                    deferredInstance?.cancel()
                }
            }
        }

        //----------------------------------------------

        sendAnalyticsIfActive(deferredTokenMap, noTokenBeforeTimeout)

        // Runs after sendAnalyticsIfActive, which needs isActive to find sources that missed the
        // timeout; cancelling stops them from outliving the call.
        deferredTokenMap.values.forEach {
            it.cancel()
        }

        return@withContext tokenMap
    }

    private fun CoroutineScope.getTokenCatchingAsync(
        key: String,
        context: Context
    ): Deferred<String?> = async {
        // A missing client yields null. Only the two token exception types become a null result
        // with a status entry, a Warning event and a log line. Any other exception fails the async
        // and with it the enclosing withContext.
        try {
            val client = configuration.pushClients[key]
            if (client != null){
                client.getToken(context)
            }else{
                null
            }
        } catch (exception: NonCriticalTokenException) {
            val message =
                "Failed get token from $key: ${exception.cause?.message ?: exception.message}"
            tokensStatus[key] = message
            exceptionToAnalytics(exception)
            Logger.e(message)
            null
        } catch (exception: InvalidTokenException) {
            val message =
                "Failed get token from $key: ${exception.cause?.message ?: exception.message}"
            tokensStatus[key] = message
            exceptionToAnalytics(exception)
            Logger.e(message)
            null
        }
    }

    private fun sendAnalyticsIfActive(deferredTokenMap: Map<String, Deferred<String?>>, saveToMap: Boolean = false) {
        deferredTokenMap.forEach {
            // Only a source that has not completed is still active, so each such source gets a
            // timeout status and a Warning event.
            if (it.value.isActive) {
                val exception = NonCriticalTokenException("${it.key} did not provide a result before the timeout expired")
                tokensStatus[it.key] = "${it.key} did not provide a result before the timeout expired"
                exceptionToAnalytics(exception, "getTokenMap(context: Context)")
            }
        }
    }

    private fun exceptionToAnalytics(e: Exception, function : String = "getTokenCatchingAsync(context: Context)") {
        transferExceptionEventUnderRegistration(
            e,
            function,
            level = EventLevel.Warning
        )
    }

    private fun anySourceCantProvidePushToken(exception: Exception) {
        val event = ExceptionEvent(
            exception
        ).apply {
            level = EventLevel.Error
            mechanism = Mechanism(
                handled = true,
                type = "getTokenCatchingAsync()",
                description = "description",
                data = mapOf(
                    "class" to "TokenController",
                    "function" to "getPushToken(context: Context)"
                ))
            // Attaches every recorded per-source failure, so the event shows why each source gave
            // nothing.
            tokensStatus.forEach {
                extra[it.key] = it.value
            }
        }

        TokenControllerAnalytics.prepAnalyticsAndSend(analyticsEventManager, event, configuration, pushRepo, context)
    }

    private fun exceptionToAnalyticsFcm(e: Exception) {
        transferExceptionEventUnderRegistration(e,
           "getPushToken(context: Context)")
    }

    /**
     * Builds a handled event tagged with this class and the given function name. Its level
     * defaults to Error, while exceptionToAnalytics passes Warning.
     */
    private fun transferExceptionEventUnderRegistration(
        exception: Exception, function : String,
        description: String = "Potential problem with PNS",
        level: EventLevel = EventLevel.Error
    ) {
        val event = ExceptionEvent(
            exception
        ).apply {
            this.level = level
            mechanism = Mechanism(
                handled = true,
                type = "getTokenCatchingAsync()",
                description = description,
                data = mapOf(
                    "class" to "TokenController",
                    "function" to function
                ))
        }

        TokenControllerAnalytics.prepAnalyticsAndSend(analyticsEventManager, event, configuration, pushRepo, context)
    }
}
