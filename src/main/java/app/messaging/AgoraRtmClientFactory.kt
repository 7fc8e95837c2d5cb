/*
 * Creates an RTM client for a user from the app id in string resources, stores it on the
 * application object, and returns null if creation throws.
 */
package app.messaging

import android.content.Context
import app.resources.StringIds2
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import ru.belrolia.iwayapp.IwayApplication

internal class AgoraRtmClientFactory(
    private val context: Context
) : ChatManager {
    override fun createRtmClient(userId: String): RtmClient? {
        val appId = context.getString(StringIds2.agoraAppId)
        val config = RtmConfig.Builder(appId, userId).build()
        return try {
            val rtmClient = RtmClient.create(config)

            (context.applicationContext as IwayApplication).rtmClient = rtmClient
            return rtmClient
        } catch (e: Exception) {
            null
        }
    }
}
