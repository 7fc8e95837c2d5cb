/*
 * Creates an Agora RtmClient for a user id, or returns null when the implementation yields no
 * client.
 */
package app.messaging

import io.agora.rtm.RtmClient

interface ChatManager {
    fun createRtmClient(userId: String): RtmClient?
}
