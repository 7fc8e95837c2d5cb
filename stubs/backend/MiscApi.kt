/*
 * Stand-in back end (see BackendServer): banners and stories, loyalty cards and miles, the
 * app-version answer, ride notifications and their read marks, the offers history (the push
 * server's messages to the client's devices), bug reports, and the plain pages the app opens
 * (terms/offers, partner password reset, support) with placeholder images for media and, for
 * each story, a short video stream of its own making (an HLS playlist of one silent MP3 segment).
 */
package backend

import backend.State.Companion.now
import backend.State.Companion.zone
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.imageio.ImageIO

class MiscApi(private val server: BackendServer) {
    private companion object {
        /** How long each story's video plays. */
        const val STORY_SECONDS = 2
    }

    fun register() = with(server) {
        route("GET", "v2/media/banners") { c ->
            ok((1..3).map { i -> linkedMapOf("id" to i, "image" to "${c.origin}/media/banner-$i.png",
                "settings" to linkedMapOf("is_jurical" to (i == 3), "is_personal" to true,
                    "url_ru" to "${c.origin}/offer/banner$i?lang=ru", "url_en" to "${c.origin}/offer/banner$i?lang=en")) })
        }
        route("GET", "v2/media/stories") { c ->
            ok((1..4).map { i -> linkedMapOf("id" to i, "image" to "${c.origin}/media/story-$i.png",
                "video" to "${c.origin}/media/story-$i.m3u8",
                "settings" to linkedMapOf("is_jurical" to false, "is_personal" to true)) })
        }
        route("GET", "v2/media/stories/stream") { c ->
            val id = c.q("id") ?: refuse(422, "Unprocessable entity", "id is required.", 1215)
            c.state.storyViews[id] = (c.state.storyViews[id] ?: 0) + 1
            ok(null)
        }

        route("POST", "v2/card-loyalties") { c -> saveCard(c, create = true) }
        route("PUT", "v2/card-loyalties") { c -> saveCard(c, create = false) }
        route("POST", "v2/card-loyalties/check") { c ->
            val client = c.client()
            val card = c.json.str("card_loyalty_number").orEmpty()
            ok(validCard(card) && c.state.clients.values.none { it !== client && it.card == card })
        }
        route("GET", "v2/card-loyalties/total-points") { c -> ok(linkedMapOf("points" to c.client().miles)) }
        route("GET", "v2/card-loyalties/history-points") { c ->
            val client = c.client()
            val entries = client.milesHistory.reversed()
            val limit = (c.q("limit")?.toIntOrNull() ?: 10).coerceAtLeast(1)
            val page = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            ok(linkedMapOf("items" to entries.drop((page - 1) * limit).take(limit).map { e ->
                val b = e.tripId?.let { c.state.bookingByTrip(it) }
                linkedMapOf("trip_uuid" to (e.tripId?.toString() ?: "payment"), "points" to e.points,
                    "routes" to (b?.let { listOf(it.quote.from, it.quote.to) } ?: emptyList()).mapIndexed { i, p ->
                        linkedMapOf("id" to i + 1L, "trip_id" to e.tripId, "city_uid" to "city-${p.cityId}", "meeting_point" to null,
                            "address" to "${p.title}, ${p.address}", "order" to i, "location" to linkedMapOf("lat" to p.lat, "lng" to p.lng),
                            "place_type" to p.type) })
            }, "count" to entries.size, "current_page" to page, "page_count" to (entries.size + limit - 1) / limit))
        }

        route("GET", "v2/clients/get-actual-app-version") { c ->
            ok(linkedMapOf("version" to System.getProperty("backend.appVersion", "2.2.5"),
                "build" to System.getProperty("backend.appBuild", "141"),
                "app_link" to "${c.origin}/app", "min_allow_build" to Integer.getInteger("backend.minAllowBuild", 1)))
        }

        route("POST", "v2/push-messages/update-status") { c ->
            val client = c.client()
            if (mark(c, client, c.json)) ok(true)
            else json(200, linkedMapOf("result" to null, "error" to linkedMapOf("message_id" to listOf("message_id is invalid"))))
        }
        route("POST", "v2/push-messages/batch-update-status") { c ->
            val client = c.client()
            val updated = c.json.arr("statuses").count { mark(c, client, it.asJsonObject) }
            json(200, linkedMapOf("result" to updated, "error" to null))
        }
        route("GET", "v2/push-messages/has-unread-messages") { c ->
            val client = c.client()
            ok(c.state.rideNotices.any { it.clientId == client.id && it.status != 3 })
        }
        route("GET", "v2/push-messages") { c ->
            val client = c.client()
            val all = c.state.rideNotices.filter { it.clientId == client.id }.reversed()
            val limit = (c.q("limit")?.toIntOrNull() ?: 20).coerceAtLeast(1)
            val page = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            ok(linkedMapOf("items" to all.drop((page - 1) * limit).take(limit).map { n ->
                linkedMapOf("id" to n.id, "types" to listOf(n.type), "status" to n.status, "body" to n.body, "message_id" to n.messageId,
                    "trip_id" to n.tripId, "created_at" to n.at.atZone(zone).format(NOTICE_TIME)) }, "count" to all.size))
        }
        route("GET", "v2/edna/messages/history") { c ->
            val client = c.client()
            val addresses = c.state.devices.values.filter { it.subscriberId == client.id.toString() }.map { it.address }.toSet()
            val all = c.state.pushMessages.filter { it.deviceAddress in addresses }.distinctBy { it.shortMessage to it.at }.reversed()
            val limit = (c.q("limit")?.toIntOrNull() ?: 20).coerceAtLeast(1)
            val page = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            ok(linkedMapOf("content" to all.drop((page - 1) * limit).take(limit).map {
                linkedMapOf("message_id" to it.messageId.toLong(),
                    "content" to com.google.gson.Gson().toJson(linkedMapOf("text" to (it.fullMessage ?: it.shortMessage))),
                    "sent_or_received_at" to it.at.atZone(zone).format(OFFER_TIME)) },
                "hasNext" to (all.size > page * limit), "number" to page))
        }
        route("POST", "v2/notify/email") { c ->
            val client = c.client()
            fun part(name: String) = c.parts[name]?.text?.trim()?.removeSurrounding("\"")
            val body = part("body").orEmpty()
            if (body.isBlank()) refuse(422, "Unprocessable entity", "body cannot be blank.", 1215)
            val attachments = c.parts.values.filter { it.fileName != null }.map { it.fileName }
            c.state.bugReports.add(linkedMapOf("client_id" to client.id, "title" to part("title"), "category" to part("category"),
                "body" to body, "attachments" to attachments, "at" to now().toString()))
            log("bug report from client ${client.id}: ${part("title")} (${attachments.size} attachments)")
            ok(true)
        }

        // Pages the app opens in web views.
        route("GET", "(?:en/)?(?:offer/\\w+|terms)") { c ->
            html("Terms of service", "<p>Transfers are booked with the stand-in service. A booking can be cancelled free of charge " +
                "until 24 hours before pickup; later, half the price is kept. Miles: 5% of each completed trip.</p>" +
                "<p>Document: ${esc(c.path)}</p>")
        }
        route("GET", "support") { _ ->
            html("Support", "<p>The support chat of the stand-in service. Call the dispatcher from the app's support tab.</p>")
        }
        route("GET", "(?:en/)?forgottenpassword") { c ->
            html("Reset password", "<form method=\"post\" action=\"${c.origin}/forgottenpassword\"><label>Email <input name=\"email\" type=\"email\"></label> " +
                "<button type=\"submit\">Send</button></form>")
        }
        route("POST", "(?:en/)?forgottenpassword") { c ->
            val p = c.state.partner
            if (c.f("email").equals(p.email, ignoreCase = true)) {
                p.resetToken = UUID.randomUUID().toString()
                log("password reset link for ${p.email}: ${c.origin}/forgottenpassword/reset?token=${p.resetToken}")
            }
            redirect("${c.origin}/forgottenpassword/checkemail")
        }
        route("GET", "(?:en/)?forgottenpassword/checkemail") { _ ->
            html("Check your email", "<p>If the address is known, a reset link was sent (see the stand-in's log).</p>")
        }
        route("GET", "forgottenpassword/reset") { c ->
            html("New password", "<form method=\"post\" action=\"${c.origin}/forgottenpassword/reset?token=${esc(c.q("token").orEmpty())}\">" +
                "<label>Password <input name=\"password\" type=\"password\"></label> <button type=\"submit\">Save</button></form>")
        }
        route("POST", "forgottenpassword/reset") { c ->
            val p = c.state.partner
            val password = c.f("password").orEmpty()
            if (p.resetToken == null || c.q("token") != p.resetToken || password.length < 6)
                html("New password", "<p>The link is invalid or the password is shorter than 6 characters.</p>", 422)
            else {
                p.password = password
                p.resetToken = null
                c.state.partnerTokens.clear()
                html("New password", "<p>The password is changed. Log in again in the app.</p>")
            }
        }
        route("GET", "media/([\\w-]+)\\.png") { c -> Reply(200, "image/png", placeholder(c.groups[0])) }
        route("GET", "media/([\\w-]+)\\.m3u8") { c ->
            Reply(200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$STORY_SECONDS\n" +
                "#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:$STORY_SECONDS.0,\n${c.groups[0]}.mp3\n#EXT-X-ENDLIST\n").toByteArray())
        }
        route("GET", "media/([\\w-]+)\\.mp3") { _ -> Reply(200, "audio/mpeg", silence(STORY_SECONDS)) }
    }

    private fun saveCard(c: Call, create: Boolean): Reply {
        val client = c.client()
        val card = c.json.str("card_loyalty_number").orEmpty()
        if (!validCard(card)) refuse(422, "Unprocessable entity", "The card number must have 10 digits.", 1215)
        if (c.state.clients.values.any { it !== client && it.card == card }) refuse(422, "Unprocessable entity", "The card belongs to another client.", 1215)
        if (create && client.card != null) return ok(false)
        client.card = card
        client.loyaltyType = c.json.str("loyalty_type")
        return ok(true)
    }

    private fun validCard(card: String) = card.length == 10 && card.all { it.isDigit() }

    /** Sets a ride notice's status (1 sent, 2 received, 3 read) by message id; false when the id is unknown. */
    private fun mark(c: Call, client: State.Client, body: com.google.gson.JsonObject): Boolean {
        val id = body.str("message_id")
        val notice = c.state.rideNotices.firstOrNull { it.clientId == client.id && (it.messageId == id || it.id == body.int("push_id")) }
            ?: return false
        notice.status = maxOf(notice.status, body.int("status") ?: notice.status)
        return true
    }

    /**
     * Ride notices and offers carry their time with milliseconds and the zone offset (an offer's as
     * +hhmm); an offer's content is its JSON (text).
     */
    private val NOTICE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    private val OFFER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx")

    /**
     * [seconds] of silence as MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono): each frame is
     * its 4-byte header and zeros, which decode to silence.
     */
    private fun silence(seconds: Int): ByteArray {
        val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte(); it[3] = 0xC0.toByte() }
        val frames = seconds * 44100 / 1152 + 1
        return ByteArrayOutputStream().also { out -> repeat(frames) { out.write(frame) } }.toByteArray()
    }

    /** One solid rectangle, its colour taken from the name, so that each image is told apart. */
    private fun placeholder(name: String): ByteArray {
        val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.85f)
        g.fillRect(0, 0, 320, 180)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
