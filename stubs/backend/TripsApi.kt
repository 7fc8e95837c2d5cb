/*
 * Stand-in back end (see BackendServer): the driver API's trips — made from what was booked and
 * moved along by the clock (State.tick) — with their drivers, cars, dispatchers, colours, route
 * and driver location, the chat history, RTM tokens, feedback (questions, assessments, images),
 * and the meeting-point page and uploaded files.
 */
package backend

import backend.State.Companion.API_TIME
import backend.State.Companion.iso
import backend.State.Companion.now
import backend.State.Companion.parseTime
import backend.State.Companion.utc
import java.time.LocalDateTime
import java.util.UUID

class TripsApi(private val server: BackendServer) {

    fun register() = with(server) {
        route("GET", "v2/trips") { c ->
            val client = c.client()
            val statuses = c.qs("status").mapNotNull { it.toIntOrNull() }
            val since = parseTime(c.q("updated_at"))
            var trips = c.state.tripsOf(client).filter { statuses.isEmpty() || it.tripStatus in statuses }
                .filter { since == null || !it.start.isBefore(since) }.sortedBy { it.start }
            if (c.q("sort") == "desc") trips = trips.reversed()
            val limit = (c.q("limit")?.toIntOrNull() ?: 10).coerceAtLeast(1)
            val page = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            ok(linkedMapOf("count" to trips.size, "page_count" to (trips.size + limit - 1) / limit, "current_page" to page,
                "items" to trips.drop((page - 1) * limit).take(limit).map { trip(c, it) }))
        }
        route("GET", "v2/trips/current") { c ->
            val trips = c.state.tripsOf(c.client()).filter { it.tripStatus in 2..5 }.sortedBy { it.start }
            ok((trips.firstOrNull { it.tripStatus in 3..5 } ?: trips.firstOrNull())?.let { trip(c, it) })
        }
        route("GET", "v2/trips/(\\d+)") { c -> ok(trip(c, own(c, c.groups[0].toLong()))) }
        route("GET", "v2/trips/(\\d+)/driver/last-location") { c ->
            val b = own(c, c.groups[0].toLong())
            ok(if (b.driverId == 0L) null else location(b, now()))
        }
        route("GET", "v2/cars/(\\d+)") { c ->
            c.client()
            val car = c.state.car(c.groups[0].toLong()) ?: refuse(404, "Not Found", "Car not found.")
            ok(linkedMapOf("id" to car.id, "number" to car.number, "brand_name" to car.brand, "model_name" to car.model,
                "class_name" to car.className, "color_id" to car.colorId))
        }
        route("GET", "v2/drivers/(\\d+)") { c ->
            c.client()
            val d = c.state.driver(c.groups[0].toLong()) ?: refuse(404, "Not Found", "Driver not found.")
            val trip = c.state.bookings.firstOrNull { it.driverId == d.id && it.tripStatus in 3..5 }
            ok(linkedMapOf("id" to d.id, "first_name" to d.first, "last_name" to d.last, "phone" to d.phone, "status" to 0,
                "email" to null, "deleted" to false, "problem_status" to 0, "car_id" to d.carId, "dispatcher_id" to d.dispatcherId,
                "last_location" to trip?.let { location(it, now()) }, "last_activity" to now().format(API_TIME),
                "is_online" to (trip != null), "rating" to d.rating))
        }
        route("GET", "v2/dispatchers/(\\d+)") { c ->
            c.client()
            val d = c.state.dispatchers.firstOrNull { it.id == c.groups[0].toLong() } ?: refuse(404, "Not Found", "Dispatcher not found.")
            ok(linkedMapOf("id" to d.id, "phone" to d.phone, "deleted" to false, "name" to d.name))
        }
        route("GET", "v2/colors") { c ->
            val limit = c.q("limit")?.toIntOrNull() ?: Int.MAX_VALUE
            ok(linkedMapOf("items" to c.state.colors.take(limit).map { (id, ru, en) ->
                linkedMapOf("id" to id, "name_ru" to ru, "name_en" to en, "deleted" to false) }))
        }
        route("GET", "v2/navigation-paths") { c ->
            c.client()
            val points = (listOf(c.q("start_point")) + c.qs("additional_points") + listOf(c.q("finish_point")))
                .map { p -> p?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
                    ?: refuse(422, "Unprocessable entity", "Points must be \"lat,lng\".", 1215) }
            val steps = mutableListOf<Map<String, Double>>()
            var meters = 0.0
            for (i in 0 until points.size - 1) {
                val (a, b) = points[i] to points[i + 1]
                meters += State.km(a[0], a[1], b[0], b[1]) * 1300
                for (s in 0..9) steps.add(linkedMapOf("lat" to a[0] + (b[0] - a[0]) * s / 10, "lng" to a[1] + (b[1] - a[1]) * s / 10))
            }
            steps.add(linkedMapOf("lat" to points.last()[0], "lng" to points.last()[1]))
            ok(linkedMapOf("direction_length" to meters.toLong(), "steps" to steps))
        }
        route("POST", "v2/agora/rtm") { c ->
            val client = c.client()
            client.rtmToken = "rtm-" + UUID.randomUUID()
            ok(linkedMapOf("token" to client.rtmToken))
        }
        route("POST", "v2/agora/chat/history") { c ->
            val client = c.client()
            val b = own(c, c.f("trip_id")?.trim()?.toLongOrNull() ?: -1)
            if (b.tripStatus !in 2..5) refuse(422, "Unprocessable entity", "The chat of this trip is closed.", 801)
            val image = c.parts["image"]?.takeIf { it.bytes.isNotEmpty() }?.let { store(c, it.bytes, it.fileName) }
            val text = c.f("text").orEmpty()
            if (text.isBlank() && image == null) refuse(422, "Unprocessable entity", "text cannot be blank.", 1215)
            val message = State.ChatMessage(b.tripId, client.id, text, image, now())
            c.state.chat.add(message)
            ok(chatMessage(message))
        }
        route("GET", "v2/agora/chat/history") { c ->
            val b = own(c, c.q("trip_id")?.toLongOrNull() ?: -1)
            val until = parseTime(c.q("utc_time_to"))?.let { it.atZone(java.time.ZoneOffset.UTC).withZoneSameInstant(State.zone).toLocalDateTime() }
            val all = c.state.chat.filter { it.tripId == b.tripId && (until == null || !it.at.isAfter(until)) }.reversed()
            val size = 20
            // Pages are counted from 0, as the app counts them.
            val page = (c.q("page")?.toIntOrNull() ?: 0).coerceAtLeast(0)
            ok(linkedMapOf("items" to all.drop(page * size).take(size).map { chatMessage(it) },
                "current_page" to page, "page_count" to (all.size + size - 1) / size))
        }
        // Stand-in only: the driver's side of a trip's chat.
        route("POST", "stub/chat/(\\d+)") { c ->
            val b = c.state.bookingByTrip(c.groups[0].toLong()) ?: refuse(404, "Not Found", "Trip not found.")
            if (b.driverId == 0L) refuse(422, "Unprocessable entity", "No driver is assigned yet.")
            val message = State.ChatMessage(b.tripId, b.driverId, c.f("text").orEmpty(), null, now())
            c.state.chat.add(message)
            // Type 26: the app's PushNotificationHandler opens the trip's chat for it.
            c.state.notify(b, 26, message.text, "Message from your driver")
            publish(b, message.text)
            ok(chatMessage(message))
        }

        route("POST", "v2/feedback/load-image") { c ->
            c.client()
            val part = c.parts["image"] ?: refuse(422, "Unprocessable entity", "image cannot be blank.", 1215)
            ok(store(c, part.bytes, part.fileName).substringAfterLast('/'))
        }
        route("POST", "v2/feedback/load-images") { c ->
            c.client()
            val images = c.parts.values.filter { it.name.startsWith("images") && it.bytes.isNotEmpty() }
            if (images.isEmpty()) return@route json(422, linkedMapOf("result" to null, "error" to mapOf("image" to listOf("Upload at least one image."))))
            ok(images.map { store(c, it.bytes, it.fileName).substringAfterLast('/') })
        }
        route("GET", "v2/feedback/questions") { c ->
            c.client()
            val score = c.q("assessment")?.toIntOrNull() ?: 0
            ok(c.state.questions.filter { score in it.third }.mapIndexed { i, (id, text, _) ->
                linkedMapOf("id" to id, "text_ru" to text.first, "text_en" to text.second, "assessment" to score, "priority" to i + 1, "deleted" to false)
            })
        }
        route("GET", "v2/feedback/get-trip") { c ->
            ok(unrated(c).lastOrNull()?.let { trip(c, it) })
        }
        route("GET", "v2/feedback/get-trips") { c -> ok(unrated(c).map { trip(c, it) }) }
        route("GET", "v2/feedback/assessments") { c ->
            val client = c.client()
            val ids = c.qs("trip_ids").flatMap { it.split(',') }.mapNotNull { it.trim().toLongOrNull() }
            val limit = c.q("limit")?.toIntOrNull() ?: Int.MAX_VALUE
            ok(c.state.assessments.filter { it.clientId == client.id && (ids.isEmpty() || it.tripId in ids) }.take(limit).map { assessment(c, it) })
        }
        route("POST", "v2/feedback/create") { c ->
            val client = c.client()
            val body = c.json
            val b = c.state.tripsOf(client).firstOrNull { it.tripId == body.str("trip_id")?.toDoubleOrNull()?.toLong() }
                ?: refuse(404, "Not Found", "Trip not found.")
            val score = body.int("assessment") ?: 0
            if (score !in 1..5) return@route json(422, linkedMapOf("result" to null, "error" to linkedMapOf("message" to "assessment cannot be blank.")))
            if (b.tripStatus != 6) refuse(422, "Unprocessable entity", "The trip is not finished yet.", 801)
            val answers = body.arr("answers").map { it.asJsonObject }.map { (it.str("question_id")?.toDoubleOrNull()?.toLong() ?: 0L) to (it.str("answer") == "true") }
            val images = body.arr("images").map { it.asString }
            val existing = c.state.assessments.firstOrNull { it.tripId == b.tripId && it.clientId == client.id }
            val a = if (existing != null) {
                if (now().isAfter(existing.at.plusDays(7))) return@route json(422, linkedMapOf("result" to null, "error" to linkedMapOf("message" to "Time to edit expired")))
                existing.also { it.score = score; it.comment = body.str("comment"); it.images = images; it.answers = answers }
            } else {
                if (now().isAfter(b.end.plusDays(7)) && !body.str("comment").isNullOrBlank())
                    return@route json(422, linkedMapOf("result" to null, "error" to linkedMapOf("message" to "Нельзя оставлять комментарий после 7 дней от времени начала поездки")))
                State.Assessment(c.state.nextId(), b.tripId, client.id, score, body.str("comment"), images, answers, now()).also { c.state.assessments.add(it) }
            }
            b.assessmentId = a.id
            ok(assessment(c, a))
        }

        route("GET", "meeting-point/(\\d+)") { c ->
            val b = c.state.bookingByTrip(c.groups[0].toLong()) ?: refuse(404, "Not Found", "Trip not found.")
            val p = b.quote.from
            html("Meeting point", "<p>${esc(p.title)}, ${esc(p.address)}</p><p>" + when (p.type) {
                2 -> "The driver waits in the arrivals hall with a sign: ${esc(b.textTablet.ifEmpty { b.passengers.first().name })}."
                3 -> "The driver waits at the end of the platform with a sign: ${esc(b.textTablet.ifEmpty { b.passengers.first().name })}."
                else -> "The driver waits at the entrance."
            } + "</p><p>Coordinates: ${p.lat}, ${p.lng}. Pickup at ${b.start.format(State.BOOK_TIME)}.</p>")
        }
        route("GET", "files/([\\w.-]+)") { c ->
            val bytes = c.state.uploads[c.groups[0]] ?: refuse(404, "Not Found", "File not found.")
            Reply(200, if (c.groups[0].endsWith(".png")) "image/png" else "image/jpeg", bytes)
        }
    }

    private fun own(c: Call, tripId: Long): State.Booking =
        c.state.tripsOf(c.client()).firstOrNull { it.tripId == tripId } ?: refuse(404, "Not Found", "Trip not found.")

    private fun unrated(c: Call): List<State.Booking> {
        val client = c.client()
        return c.state.tripsOf(client).filter { b -> b.tripStatus == 6 && c.state.assessments.none { it.tripId == b.tripId && it.clientId == client.id } }
            .sortedBy { it.start }
    }

    private fun store(c: Call, bytes: ByteArray, fileName: String?): String {
        val ext = fileName?.substringAfterLast('.', "")?.takeIf { it.matches(Regex("\\w{1,5}")) } ?: "jpg"
        val name = "${c.state.nextId()}.$ext"
        c.state.uploads[name] = bytes
        return "${c.origin}/files/$name"
    }

    /**
     * The driver's message on the trip's channel of the Agora RTM stand-in ("t_" + trip id, as the
     * conversation's ChatViewModel listens), published as the driver: it reaches an open
     * conversation when the app runs in this process.
     */
    private fun publish(b: State.Booking, text: String) {
        try {
            val driver = io.agora.rtm.RtmClient.create(io.agora.rtm.RtmConfig.Builder("", b.driverId.toString()).build())
            driver.login(null, null)
            driver.publish("t_${b.tripId}", com.google.gson.JsonObject().apply { addProperty("text", text) }.toString(),
                io.agora.rtm.PublishOptions(), null)
        } catch (e: NoClassDefFoundError) {
            server.log("no RTM in this process: the driver's message to trip ${b.tripId} is not published")
        }
    }

    companion object {
        /** Where the driver is: at the pickup while waiting, then along the straight line to the finish. */
        fun location(b: State.Booking, now: LocalDateTime): Map<String, Double> {
            val from = b.quote.from
            val to = b.quote.to
            val share = when {
                now.isBefore(b.start) -> 0.0
                now.isAfter(b.end) -> 1.0
                else -> java.time.Duration.between(b.start, now).seconds.toDouble() / java.time.Duration.between(b.start, b.end).seconds
            }
            return linkedMapOf("lat" to from.lat + (to.lat - from.lat) * share, "lng" to from.lng + (to.lng - from.lng) * share)
        }

        fun chatMessage(m: State.ChatMessage) = linkedMapOf("user_id" to m.userId, "text" to m.text,
            "image" to m.imageUrl?.let { linkedMapOf("image_url" to it) }, "created_at" to iso(m.at))

        fun assessment(c: Call, a: State.Assessment) = linkedMapOf("id" to a.id, "assessment" to a.score, "comment" to a.comment,
            "image" to a.images.firstOrNull(),
            "images" to a.images.mapIndexed { i, name -> linkedMapOf("id" to i + 1, "assessments_id" to a.id, "image" to name, "image_url" to "${c.origin}/files/$name") },
            "answers" to a.answers.map { linkedMapOf("question_id" to it.first, "answer" to it.second) },
            "image_url" to a.images.firstOrNull()?.let { "${c.origin}/files/$it" })

        fun trip(c: Call, b: State.Booking): Map<String, Any?> {
            val state = c.state
            val driver = state.driver(b.driverId)
            val from = b.quote.from
            val to = b.quote.to
            val clients = state.clients.values.filter { it.phone in b.phones }
            return linkedMapOf(
                "id" to b.tripId, "status" to b.tripStatus, "comment" to b.comment, "histories" to emptyList<Any>(),
                "clients" to clients.map { AuthApi.person(it) },
                // Start, the stops in their order, finish.
                "routes" to (listOf(State.Stop("${from.title}, ${from.address}", from.lat, from.lng, from)) + b.stops +
                    State.Stop("${to.title}, ${to.address}", to.lat, to.lng, to)).mapIndexed { i, p -> linkedMapOf("id" to b.tripId * 10 + i,
                    "trip_id" to b.tripId, "city_uid" to "city-${(p.place ?: from).cityId}",
                    "meeting_point" to if (i == 0) "${c.origin}/meeting-point/${b.tripId}" else null,
                    "address" to p.address, "order" to i, "location" to linkedMapOf("lat" to p.lat, "lng" to p.lng),
                    "place_type" to (p.place?.type ?: 1)) },
                "city" to linkedMapOf("id" to from.cityId, "name_ru" to from.city, "name_en" to from.city),
                "number" to b.orderId, "dispatcherPhone" to 0, "dispatcherPhoneStr" to null, "tripTime" to b.quote.minutes, "type" to 1,
                "updated_at" to now().format(API_TIME), "driver_active_chat" to (b.tripStatus in 2..5), "is_pseudo_status" to false,
                "trip_time" to b.quote.minutes / 60.0, "car_class_id" to b.quote.cls.id, "car_id" to (driver?.carId ?: 0),
                "driver_id" to b.driverId, "dispatcher_id" to (driver?.dispatcherId ?: 0),
                "start_point" to linkedMapOf("lat" to from.lat, "lng" to from.lng), "finish_point" to linkedMapOf("lat" to to.lat, "lng" to to.lng),
                "text_tablet" to b.textTablet, "meeting_point" to "${c.origin}/meeting-point/${b.tripId}",
                "amount_passengers" to b.passengers.size, "start_time" to b.start.format(API_TIME), "utc_time" to utc(b.start),
                "car_class" to linkedMapOf("id" to b.quote.cls.id, "name" to b.quote.cls.title, "deleted" to false, "uuid" to "class-${b.quote.cls.id}",
                    "capacity" to b.quote.cls.capacity, "letter" to b.quote.cls.letter, "description_ru" to b.quote.cls.models.joinToString(", "),
                    "description_en" to b.quote.cls.models.joinToString(", "), "title_ru" to b.quote.cls.title, "title_en" to b.quote.cls.title,
                    "class_images" to listOf(linkedMapOf("id" to b.quote.cls.id, "name" to "car-${b.quote.cls.id}.png",
                        "image_url" to "${c.origin}/media/car-${b.quote.cls.id}.png", "type" to 1))),
                "custom_driver" to null, "arrival_to" to b.flightNumber, "departure_from" to null,
                "trans_order_id" to b.orderId, "trans_order_type" to 1,
                "additional_services" to b.serviceIds.distinct().map { id -> state.services.first { it.id == id }.let { s ->
                    linkedMapOf("service_id" to id, "name" to s.type, "slug" to s.type, "category" to s.category, "type" to s.type,
                        "count_per_category" to 1, "count" to b.serviceIds.count { it == id }) } },
                "adults_amount" to b.adults, "children_amount" to b.children, "booker_number" to b.bookerNumber, "toll_road" to false,
                "assessment" to (state.assessments.firstOrNull { it.tripId == b.tripId }?.score ?: 0),
                "trip_duration_sec" to b.quote.minutes * 60L,
                "can_edit_assessment" to state.assessments.none { it.tripId == b.tripId && now().isAfter(it.at.plusDays(7)) },
            )
        }
    }
}
