/*
 * Stand-in for the push server the push SDK under com/elvevan talks to (PushLiteApi,
 * RegistrationApi, PushActionApi, AnalyticsApi): device registration with a device address and
 * public key, message sync with sync tokens, read/received marks, the new-message counter, inbox
 * messages from the device, push actions, subscriber login/logout and device analytics. Paths are
 * matched by their ending, so any server URL prefix the SDK is configured with reaches it.
 * Errors come back as {"serviceError": "..."} with status 400, as the SDK's interceptor reads them.
 */
package backend

import backend.State.Companion.millis
import com.google.gson.JsonObject
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher

class PushApi(private val server: BackendServer) {
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val publicKey = Base64.getEncoder().encodeToString(keys.public.encoded)
    private val p = "(?:.*/)?"

    fun register() = with(server) {
        route("POST", "${p}service/device/registerPushDevice") { c ->
            val info = c.json.obj("pushDeviceInfo") ?: serviceError("PUSH_DEVICE_INFO_REQUIRED")
            val uid = info.str("deviceUid")
            if (uid.isNullOrBlank()) serviceError("NEED_NEW_DEVICE_UID")
            val given = c.json.obj("deviceAddress")?.str("deviceAddress")
            val address = given ?: c.state.devices.values.firstOrNull { it.deviceUid == uid }?.address ?: "da-" + UUID.randomUUID()
            val device = c.state.devices.getOrPut(address) { State.Device(address, uid, info.str("appPackage"), null, publicKey) }
            if (device.deviceUid != uid) serviceError("NEED_NEW_DEVICE_UID")
            device.pushToken = info.get("pnsPushAddresses")?.toString() ?: device.pushToken
            log("push device $address registered (${info.str("appPackage")})")
            json(200, linkedMapOf("deviceAddress" to linkedMapOf("deviceAddress" to address), "devicePubKey" to device.pubKey))
        }
        route("POST", "${p}service/messages/(?:sync|syncWithEnrichment)") { c ->
            val device = device(c, c.json)
            val mine = c.state.pushMessages.filter { it.deviceAddress == device.address }
            val from = c.json.str("syncToken")?.toIntOrNull() ?: 0
            val batch = (c.json.int("batchSize") ?: 100).coerceAtLeast(1)
            val page = mine.drop(from).take(batch)
            page.forEach { it.delivered = true }
            json(200, linkedMapOf(
                "needYetAnotherRequest" to (from + page.size < mine.size),
                "nextSyncToken" to (from + page.size).toString(),
                "pushMessage" to page.map { m -> linkedMapOf("fullMessage" to m.fullMessage, "messageId" to m.messageId, "read" to m.read,
                    "secured" to false, "sentAt" to linkedMapOf("millis" to millis(m.at)), "sessionKey" to null,
                    "shortMessage" to m.shortMessage, "pushAttributes" to m.attributes) },
                "readMessageId" to mine.filter { it.read }.map { it.messageId },
                "needSessionKey" to false,
            ))
        }
        route("POST", "${p}service/messages/read") { c -> mark(c, "readMessageId") { it.read = true } }
        route("POST", "${p}service/messages/received") { c -> mark(c, "receivedMessageId") { it.received = true } }
        route("POST", "${p}service/messages/pushReceived") { c -> mark(c, "serverMessageId") { it.received = true } }
        route("POST", "${p}service/messages/resetNewMessageCounter") { c ->
            device(c, c.json).newMessages = 0
            Reply(200, "application/json", ByteArray(0))
        }
        route("POST", "${p}service/inbox/send") { c ->
            val device = device(c, c.json)
            val content = c.json.str("content") ?: serviceError("CONTENT_REQUIRED")
            val id = c.state.nextId().toString()
            c.state.pushActions.add(linkedMapOf("inbox" to content, "deviceAddress" to device.address, "messageId" to id,
                "system" to c.json.str("systemType")))
            json(200, linkedMapOf("messageId" to id, "sentAt" to linkedMapOf("millis" to millis(State.now()))))
        }
        route("POST", "${p}service/messages/pushAction") { c ->
            // The SDK's PushActionDto sends the device address as a plain string.
            val device = c.state.devices[c.json.str("deviceAddress")] ?: serviceError("DEVICE_ADDRESS_INVALID")
            val id = c.json.str("serverMessageId")
            if (c.state.pushMessages.none { it.messageId == id && it.deviceAddress == device.address }) serviceError("MESSAGE_NOT_FOUND")
            c.state.pushActions.add(linkedMapOf("action" to c.json.str("action"), "deviceAddress" to device.address,
                "serverMessageId" to id, "actionTitle" to c.json.str("actionTitle")))
            Reply(200, "application/json", ByteArray(0))
        }
        route("POST", "${p}device/registration") { c ->
            val device = c.state.devices[c.json.str("deviceAddress")] ?: serviceError("DEVICE_ADDRESS_INVALID")
            if (device.deviceUid != c.json.str("deviceUID")) serviceError("NEED_NEW_DEVICE_UID")
            val subscriber = decrypt(c.json.str("subscriberId")) ?: serviceError("SUBSCRIBER_ID_REQUIRED")
            val first = device.subscriberId != subscriber
            device.subscriberId = subscriber
            device.subscriberIdType = decrypt(c.json.str("subscriberIdType"))
            log("push device ${device.address} logged in as subscriber $subscriber")
            if (first) c.state.pushToDevice(device, "Welcome! Offers and news will appear here.", mapOf("category" to "ednaPushCategory"))
            Reply(200, "application/json", ByteArray(0))
        }
        route("POST", "${p}device/logout") { c ->
            val device = c.state.devices[c.json.str("deviceAddress")] ?: serviceError("DEVICE_ADDRESS_INVALID")
            if (device.subscriberId != decrypt(c.json.str("subscriberId"))) serviceError("SUBSCRIBER_MISMATCH")
            device.subscriberId = null
            device.subscriberIdType = null
            Reply(200, "application/json", ByteArray(0))
        }
        route("POST", "${p}device-analytic/manageSettings") { c ->
            c.json.obj("pushDeviceInfo") ?: serviceError("PUSH_DEVICE_INFO_REQUIRED")
            json(200, linkedMapOf("deviceSettings" to linkedMapOf("sendRemoteEvents" to true)))
        }
        route("POST", "${p}device-analytic/acceptEvent") { c ->
            val event = c.json.obj("event") ?: serviceError("EVENT_REQUIRED")
            c.state.analyticsEvents.add(event.toString())
            Reply(200, "application/json", ByteArray(0))
        }

        // Stand-in only: send a message to a subscriber's devices or one device (stored, and pushed
        // through FCM to each device's FCM address as the SDK reads a push); list devices.
        route("POST", "stub/push/send") { c ->
            val text = c.json.str("text") ?: refuse(422, "Unprocessable entity", "text is required.")
            val targets = c.state.devices.values.filter { d ->
                d.address == c.json.str("deviceAddress") || (d.subscriberId != null && d.subscriberId == c.json.str("subscriberId"))
            }
            json(200, targets.map { d -> c.state.pushToDevice(d, text, mapOf("category" to "ednaPushCategory")).also { deliver(d, it) }.messageId })
        }
        route("GET", "stub/push/devices") { c ->
            json(200, c.state.devices.values.map { d -> linkedMapOf("deviceAddress" to d.address, "deviceUid" to d.deviceUid,
                "subscriberId" to d.subscriberId, "newMessages" to d.newMessages,
                "messages" to c.state.pushMessages.count { it.deviceAddress == d.address }) })
        }
    }

    /** The push as the SDK's PushSenderWorker reads it, sent through the FCM stand-in to the device's FCM address. */
    private fun deliver(device: State.Device, m: State.PushMessage) {
        val token = device.pushToken?.let { com.google.gson.JsonParser.parseString(it) }?.takeIf { it.isJsonArray }?.asJsonArray
            ?.map { it.asJsonObject }?.firstOrNull { it.str("pns") == "gcm" }?.str("pnsPushAddress") ?: return
        // chlSentAt: Moscow time with milliseconds and offset, as EdnaNotificationActivity reads it.
        val data = linkedMapOf("messageId" to m.messageId, "serverMessageId" to m.messageId, "chlSentAt" to m.at.atZone(State.zone)
            .withZoneSameInstant(java.time.ZoneId.of("Europe/Moscow")).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")),
            "alert" to m.shortMessage, "sessionKey" to "sk-" + m.messageId) + m.attributes
        try {
            com.google.firebase.messaging.FirebaseMessaging.deliver(token, data)
        } catch (e: NoClassDefFoundError) {
            server.log("no FCM in this process: the push to $token is not sent")
        }
    }

    private fun serviceError(code: String): Nothing = throw Refusal(json(400, linkedMapOf("serviceError" to code)))

    private fun device(c: Call, body: JsonObject): State.Device =
        c.state.devices[body.obj("deviceAddress")?.str("deviceAddress")] ?: serviceError("DEVICE_ADDRESS_INVALID")

    private fun mark(c: Call, listName: String, action: (State.PushMessage) -> Unit): Reply {
        val device = device(c, c.json)
        val ids = c.json.arr(listName).map { it.asString.substringAfterLast(':') }.toSet()
        c.state.pushMessages.filter { it.deviceAddress == device.address && it.messageId in ids }.forEach(action)
        return Reply(200, "application/json", ByteArray(0))
    }

    /** Ids the SDK encrypts with the device's public key (RSA); a value that does not decrypt is taken as sent. */
    private fun decrypt(value: String?): String? {
        if (value.isNullOrEmpty()) return null
        for (mode in listOf("RSA/ECB/PKCS1Padding", "RSA/ECB/OAEPWithSHA-1AndMGF1Padding", "RSA/ECB/OAEPWithSHA-256AndMGF1Padding")) {
            try {
                val cipher = Cipher.getInstance(mode)
                cipher.init(Cipher.DECRYPT_MODE, keys.private)
                return String(cipher.doFinal(Base64.getDecoder().decode(value)), Charsets.UTF_8)
            } catch (e: Exception) {
            }
        }
        return value
    }
}
