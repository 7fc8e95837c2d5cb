/*
 * Stand-in back end (see BackendServer): the book API (BookWebServiceProvider, paths {version}/...
 * with v1 for guests and v4 for the partner) — place search, prices from the stand-in's tariffs,
 * promo recalculation, orders that become bookings with their own ids, payment preparation and
 * approval, booking lists, cancellation, vouchers, cost centres — and the documents and payment
 * pages behind it (report, vouchers, act, pay pages). Card payments are not taken here: the card
 * pay page always ends unpaid; miles (the stand-in's own loyalty state) can pay.
 */
package backend

import backend.BackendServer.Companion.sha256
import backend.State.Companion.BOOK_TIME
import backend.State.Companion.digits
import backend.State.Companion.iso
import backend.State.Companion.now
import backend.State.Companion.parseTime
import com.google.gson.JsonObject

/**
 * Serves the book API and its document and pay pages by registering routes on the shared
 * BackendServer, so every handler runs under that server's lock on State and reads and changes it
 * directly. A price request stores one quote per car class (and one for the way back) in
 * state.quotes under its priceId. Later calls find those quotes again by that id: promo
 * recalculation, check-time, recommended time and order creation. Order creation gives one
 * transaction id to all the trips posted together, and a repeated X-UUID header returns the
 * bookings already made for it. The pay, approve, cancel, document and voucher routes then find
 * those bookings again through transaction(), which answers 404 for an unknown id, and price them
 * with amount(), which uses the same total() and discount() as calculation-new-price.
 */
class BookingApi(private val server: BackendServer) {

    fun register() = with(server) {
        val v = "(v\\d+)"
        route("GET", "$v/places/find") { c ->
            c.partner(c.groups[0])
            val term = c.q("term").orEmpty()
            ok(search(c.state, term, hubsOnly = false).map { googleAddress(it, term) })
        }
        route("GET", "$v/transport-nodes") { c ->
            c.partner(c.groups[0])
            val term = c.q("term").orEmpty()
            ok(search(c.state, term, hubsOnly = true).map { googleAddress(it, term) })
        }
        route("POST", "$v/places/check-location-from-places") { c ->
            c.partner(c.groups[0])
            val place = c.state.placeById(c.json.str("place_id"))
                ?: return@route json(200, linkedMapOf("error" to null, "result" to linkedMapOf("is_from_polygons" to false, "message" to "Unknown place.")))
            val zone = c.json.arr("place_ids").mapNotNull { c.state.placeById(it.asString) }
            val inside = zone.isEmpty() || zone.any { State.km(it.lat, it.lng, place.lat, place.lng) < 60 }
            json(200, linkedMapOf("error" to null, "result" to linkedMapOf("is_from_polygons" to inside,
                "message" to if (inside) null else "${place.title} is outside the service zone.")))
        }
        route("GET", "$v/places/([^/]+)") { c ->
            c.partner(c.groups[0])
            val p = c.state.placeById(c.groups[1]) ?: refuse(404, "Not Found", "Place not found.")
            ok(linkedMapOf(
                "address_components" to listOf(
                    linkedMapOf("long_name" to p.city, "short_name" to p.city, "types" to listOf("locality")),
                    linkedMapOf("long_name" to p.country, "short_name" to p.countryCode, "types" to listOf("country"))),
                "formatted_address" to "${p.title}, ${p.address}",
                "geometry" to linkedMapOf("location" to linkedMapOf("lat" to p.lat, "lng" to p.lng), "viewport" to null),
                "id" to p.placeId, "name" to p.title, "place_id" to p.placeId, "types" to types(p),
            ))
        }
        route("GET", "$v/prices") { c ->
            c.partner(c.groups[0])
            val from = c.state.resolvePlace(c.q("start_place_point")) ?: refuse(422, "Unprocessable entity", "The start place is not served.", 1215)
            val to = c.state.resolvePlace(c.q("finish_place_point")) ?: refuse(422, "Unprocessable entity", "The finish place is not served.", 1215)
            if (from === to) refuse(422, "Unprocessable entity", "Start and finish are the same place.", 1215)
            val currency = c.q("currency")?.takeIf { it in c.state.rates } ?: "RUB"
            ok(c.state.carClasses.map { cls ->
                val q = c.state.quote(from, to, cls, currency, c.q("user_id").orEmpty(), c.q("user_phone"))
                val back = c.state.quote(to, from, cls, currency, q.userId, q.userPhone)
                carPrice(c.state, q, back)
            })
        }
        route("POST", "$v/prices/calculation-new-price") { c ->
            // Both calculationNewPrice and checkPromo post here; their data_prices differ in key names.
            val percent = promoPercent(c.state, c.json.str("hash")) ?: return@route promoRefused(c.json.str("hash"))
            val currency = c.json.str("currency")?.takeIf { it in c.state.rates } ?: "RUB"
            ok(c.json.arr("data_prices").map { e ->
                val d = e.asJsonObject
                val priceId = d.int("price_audit_id") ?: d.int("priceAuditID") ?: 0
                val q = c.state.quotes[priceId] ?: refuse(422, "Unprocessable entity", "price_audit_id $priceId is invalid.", 1215)
                val stops = d.int("number_subaddress") ?: d.int("numberSubaddress") ?: 0
                val services = d.arr("additional_services").mapNotNull { it.asString.toIntOrNull() }
                val cost = total(c.state, q, stops, services, currency)
                val discount = discount(cost, percent)
                linkedMapOf("price_audit_id" to priceId, "restated_cost" to cents(cost - discount), "currency" to currency,
                    "certificate_type" to if (percent > 0) 1 else 0, "repayment_price" to discount, "certificate_size" to percent)
            })
        }
        route("POST", "$v/orders") { c -> createOrders(c, c.partner(c.groups[0])) }
        route("POST", "$v/orders/check-time") { c ->
            c.partner(c.groups[0])
            val time = parseTime(c.f("pickup_time")) ?: parseTime(c.f("departure_time"))
                ?: refuse(422, "Unprocessable entity", "The time is invalid.", 1215)
            val earliest = now().plusHours(2)
            val allow = !time.isBefore(earliest)
            // A price from a street address also offers a fast ride, from FAST_RIDE_MINUTES on.
            val fastEarliest = now().plusMinutes(FAST_RIDE_MINUTES)
            val fastOffered = c.state.quotes[c.f("price_id")?.toIntOrNull()]?.let { fastRide(it) } == true
            val fast = fastOffered && !time.isBefore(fastEarliest)
            ok(linkedMapOf(
                "allow_booking" to allow,
                "notice" to if (allow) null else "The earliest pickup is ${earliest.format(BOOK_TIME)}.",
                "notice_to_user" to if (allow) null else "Please choose a later time.",
                "similar_orders" to c.state.bookings.filter { !it.cancelled && it.quote.priceId == c.f("price_id")?.toIntOrNull() }.map { it.orderId },
                "min_allowed_time_order" to earliest.format(CHECK_TIME),
                "fast_ride" to linkedMapOf("allow_booking" to fast,
                    "notice" to if (fastOffered) "A fast ride can be picked up from ${fastEarliest.format(BOOK_TIME)}."
                        else "Fast rides are offered from a street address only.",
                    "min_allowed_time_order" to fastEarliest.format(CHECK_TIME), "recommended_time_order" to fastEarliest.format(CHECK_TIME)),
            ))
        }
        route("GET", "$v/orders/recommended-time") { c ->
            c.partner(c.groups[0])
            val q = c.state.quotes[c.q("price_id")?.toIntOrNull()] ?: refuse(422, "Unprocessable entity", "price_id is invalid.", 1215)
            val departure = parseTime(c.q("departure_time")) ?: refuse(422, "Unprocessable entity", "departure_time is invalid.", 1215)
            // Arrive at a hub 90 minutes before the departure.
            val pickup = departure.minusMinutes(q.minutes + if (q.to.isHub) 90L else 0L)
            json(200, linkedMapOf("error" to null, "result" to linkedMapOf("recommended_time" to pickup.format(BOOK_TIME), "travel_time" to q.minutes)))
        }
        route("GET", "$v/orders/pay-url") { c ->
            c.partner(c.groups[0])
            val t = transaction(c, c.q("transaction"))
            json(200, linkedMapOf("error" to null, "result" to linkedMapOf("url" to "${c.origin}/payment/pay?transaction=${t.first().transaction}&lang=${c.q("lang").orEmpty()}")))
        }
        route("POST", "$v/orders/prepare-payment/(\\d+)") { c ->
            c.partner(c.groups[0])
            c.checkSignature(sha256(sha256(c.groups[1]) + secretKey))
            val t = transaction(c, c.groups[1])
            val first = t.first()
            val amount = cents(t.sumOf { if (it.paidWithMiles > 0) 0.0 else amount(c.state, it) })
            // Payment system 4 is a card payment through the payment SDK's widget, whose settings
            // come in payment_data.
            ok(linkedMapOf("need_pay" to t.any { !it.approved }, "pay_amount" to amount, "payment_system" to 4,
                "is_new_payment" to true, "payment_data" to linkedMapOf("config_id" to "stub-config", "doer_id" to 1,
                    "pay_request_uuid" to java.util.UUID.nameUUIDFromBytes("${first.transaction}".toByteArray()).toString(),
                    "data_for_widget" to linkedMapOf("public_id" to "stub-public-id", "lang" to "en", "life_time" to 900,
                        "google_pay_support" to false, "url_exit" to "$RESULT_SITE/"))))
        }
        route("POST", "$v/orders/approve/(\\d+)") { c ->
            c.partner(c.groups[0])
            val t = transaction(c, c.groups[1])
            if (t.any { it.cancelled }) refuse(422, "Unprocessable entity", "The order is cancelled.", 1412)
            t.forEach { approve(c.state, it) }
            json(200, linkedMapOf("result" to t.map { linkedMapOf("booker_number" to it.bookerNumber, "order_id" to it.orderId,
                "status" to it.orderStatus, "transaction" to it.transaction) }))
        }
        route("GET", "$v/orders/trips") { c ->
            val partner = c.partner(c.groups[0])
            val orderId = c.q("order_id")?.toLongOrNull()
            val statuses = c.qs("order_status").mapNotNull { it.toIntOrNull() }
            // A guest (v1) sends nobody to list for, so only a lookup by order id answers.
            val mine = c.state.bookings.filter { b -> if (orderId != null) b.orderId.toLong() == orderId
                else partner != null && b.partnerId == partner.userId }
                .filter { statuses.isEmpty() || it.orderStatus in statuses }
                .sortedBy { it.start }
            val size = 10
            val page = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val pageCount = (mine.size + size - 1) / size
            json(200, linkedMapOf("error" to null, "result" to linkedMapOf(
                "orders" to mine.drop((page - 1) * size).take(size).map { myBooking(c, it) },
                "page_data" to linkedMapOf("items_on_page" to size, "page" to page, "page_count" to pageCount, "total_items" to mine.size))))
        }
        route("GET", "$v/orders/(\\d+)/check-cancel") { c ->
            c.partner(c.groups[0])
            val b = c.state.bookingByOrder(c.groups[1].toLong()) ?: c.state.bookingByTrip(c.groups[1].toLong())
                ?: refuse(404, "Not Found", "Order not found.")
            json(200, linkedMapOf("error" to null, "result" to linkedMapOf("result" to cancelable(b), "status" to b.orderStatus, "fine" to fine(c.state, b))))
        }
        route("POST", "v4/orders/trips/cancel") { c ->
            if (c.header("API-Key") != apiKey) refuse(403, "Forbidden", "Invalid API key.")
            val ids = listOf("order_id", "orderId", "trip_id", "tripId").mapNotNull { c.json.str(it)?.toDoubleOrNull()?.toLong() }
            val b = ids.firstNotNullOfOrNull { c.state.bookingByOrder(it) ?: c.state.bookingByTrip(it) }
                ?: return@route json(404, linkedMapOf("result" to null, "error" to errorBody(404, "Not Found", "Order not found.", 404)))
            if (!cancelable(b)) return@route json(422, linkedMapOf("result" to null, "error" to errorBody(422, "Unprocessable entity", "The order can no longer be cancelled.", 1412)))
            val fine = fine(c.state, b)
            b.cancelled = true
            val refundedMiles = b.paidWithMiles
            if (refundedMiles > 0) c.state.clients.values.filter { it.phone in b.phones }.take(1)
                .forEach { it.milesHistory.add(State.MilesEntry(b.tripId, refundedMiles, now())) }
            log("order ${b.orderId} cancelled (fine $fine)")
            c.state.notify(b, 8, "Booking ${b.bookerNumber} is cancelled")
            json(200, linkedMapOf("error" to null, "result" to linkedMapOf("status" to if (refundedMiles > 0) 5 else 4,
                "price" to fine, "currency" to b.quote.currency)))
        }
        route("GET", "$v/documents") { c ->
            c.partner(c.groups[0])
            val t = transaction(c, c.q("transaction"))
            if (t.none { it.approved }) refuse(422, "Unprocessable entity", "The voucher is ready once the order is confirmed.", 5643)
            val lang = c.q("langs[0]") ?: "en"
            fun voucher(path: String) = linkedMapOf("en" to "${c.origin}/$path?lang=en", "ru" to "${c.origin}/$path?lang=ru",
                "de" to null, "uk" to null, "zh" to null, "url" to "${c.origin}/$path?lang=$lang")
            ok(linkedMapOf("voucher_indissoluble" to null, "notice" to null,
                "voucher_common" to voucher("vouchers/${t.first().transaction}"),
                "voucher_passenger" to t.flatMap { b -> b.passengers.indices.map { voucher("vouchers/${b.transaction}/${b.orderId}/$it") } }))
        }
        route("GET", "$v/loyalty/pay-url") { c ->
            c.partner(c.groups[0])
            val t = transaction(c, c.q("transaction"))
            val client = c.state.clients.values.filter { cl -> t.any { cl.phone in it.phones } }.maxByOrNull { it.miles }
            val due = t.sumOf { it.priceRub - it.paidWithMiles }
            ok(linkedMapOf("result" to ((client?.miles ?: 0.0) >= due), "pay_url" to "${c.origin}/loyalty/pay?transaction=${t.first().transaction}"))
        }
        route("GET", "v4/cost-centers") { c ->
            c.partner("v4")
            val title = c.q("title").orEmpty()
            val all = c.state.costCenters.filter { (it["title"] as String).contains(title, ignoreCase = true) }
            val limit = (c.q("limit")?.toIntOrNull() ?: 20).coerceAtLeast(1)
            val page = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            ok(linkedMapOf("items" to all.drop((page - 1) * limit).take(limit),
                "page_data" to linkedMapOf("page" to page, "page_count" to (all.size + limit - 1) / limit)))
        }

        // Documents and pages.
        route("GET", "v2/document-loyalties/download-act") { c ->
            val client = c.client()
            // The app names a client's booking by its order, and a phone-only client's by its trip.
            val id = c.q("trans_order_id")?.toLongOrNull() ?: -1
            val b = (c.state.bookingByOrder(id) ?: c.state.bookingByTrip(id))
                ?.takeIf { client.phone in it.phones || it.partnerId != null } ?: refuse(404, "Not Found", "Act not found.")
            pdf(listOf("Act of services rendered", "Order ${b.orderId} (${b.bookerNumber})",
                "${b.quote.from.title} - ${b.quote.to.title}", "Pickup ${b.start.format(BOOK_TIME)}",
                "Price ${b.priceRub} RUB, paid with miles ${b.paidWithMiles}", "Client +${client.phone}"))
        }
        route("GET", "(?:en/)?report/(\\d+)") { c ->
            val t = transaction(c, c.groups[0])
            pdf(listOf("Transaction report ${t.first().transaction}") + t.map {
                "Order ${it.orderId}: ${it.quote.from.title} - ${it.quote.to.title}, ${it.start.format(BOOK_TIME)}, " +
                    "${amount(c.state, it)} ${it.quote.currency}, status ${it.orderStatus}"
            })
        }
        route("GET", "vouchers/(\\d+)(?:/(\\d+)/(\\d+))?") { c ->
            val t = transaction(c, c.groups[0])
            val one = c.groups[1].toLongOrNull()?.let { id -> t.filter { it.orderId.toLong() == id } } ?: t
            val pax = c.groups[2].toIntOrNull()
            pdf(listOf("Voucher (${c.q("lang") ?: "en"})") + one.flatMap { b ->
                listOf("Booking ${b.bookerNumber}, trip ${b.tripId}", "${b.quote.from.title} - ${b.quote.to.title}",
                    "Pickup ${b.start.format(BOOK_TIME)}, class ${b.quote.cls.title}", "Sign: ${b.textTablet}") +
                    b.passengers.filterIndexed { i, _ -> pax == null || i == pax }.map { "Passenger ${it.name} ${it.phone}" }
            })
        }
        route("GET", "(?:en/)?payment/pay") { c ->
            val t = transaction(c, c.q("transaction"))
            html("Payment for ${t.first().bookerNumber}", "<p>Card payments cannot be taken by this stand-in: the order stays unpaid.</p>" +
                "<p><a href=\"$RESULT_SITE/payment/fail\">Back to the app</a></p>")
        }
        route("GET", "loyalty/pay") { c ->
            val t = transaction(c, c.q("transaction"))
            val due = t.sumOf { it.priceRub - it.paidWithMiles }
            html("Pay with miles", "<p>Due: $due miles for ${esc(t.first().bookerNumber)}.</p>" +
                "<form method=\"post\" action=\"${c.origin}/loyalty/pay?transaction=${t.first().transaction}\">" +
                "<label>Phone <input name=\"phone\"></label> <button type=\"submit\">Pay</button></form>")
        }
        route("POST", "loyalty/pay") { c ->
            val t = transaction(c, c.q("transaction"))
            val client = c.state.clients[digits(c.f("phone").orEmpty())]?.takeIf { cl -> t.any { cl.phone in it.phones } }
            val due = t.sumOf { it.priceRub - it.paidWithMiles }
            if (client == null || client.miles < due) redirect("$RESULT_SITE/payment/fail")
            else {
                client.milesHistory.add(State.MilesEntry(null, -due, now()))
                t.forEach { it.paidWithMiles = it.priceRub; approve(c.state, it) }
                redirect("$RESULT_SITE/payment/success?transaction=${t.first().transaction}")
            }
        }
    }

    private fun approve(state: State, b: State.Booking) {
        if (b.approved) return
        b.approved = true
        server.log("order ${b.orderId} confirmed")
        state.notify(b, 2, "Booking ${b.bookerNumber} is confirmed")
    }

    private fun transaction(c: Call, id: String?): List<State.Booking> =
        c.state.bookingsOf(id?.toIntOrNull() ?: -1).ifEmpty { refuse(404, "Not Found", "Transaction not found.") }

    private fun cancelable(b: State.Booking) = !b.cancelled && b.orderStatus in 0..2 && now().isBefore(b.start)

    /** Free until 24 hours before pickup, then half the price; a fast ride is free while no driver is found. */
    private fun fine(state: State, b: State.Booking): Double =
        if (now().isBefore(b.start.minusHours(24)) || b.fastRide && b.driverId == 0L) 0.0 else state.toCurrency(b.priceRub / 2, b.quote.currency)

    private fun createOrders(c: Call, partner: State.Partner?): Reply {
        val uuid = c.header("X-UUID")
        uuid?.let { c.state.ordersByUuid[it] }?.let { return orderReply(it) }
        val body = c.json
        val trips = body.arr("trips").map { it.asJsonObject }
        if (trips.isEmpty()) return orderError("trips cannot be blank.")
        val transaction = c.state.nextId().toInt()
        val made = mutableListOf<State.Booking>()
        for (t in trips) {
            val q = c.state.quotes[t.int("price_id")] ?: return orderError("price_id is invalid.")
            val startLoc = t.obj("start_location") ?: JsonObject()
            val start = parseTime(startLoc.str("time")) ?: return orderError("The pickup time is invalid.")
            val fast = t.get("is_fast_ride")?.takeIf { it.isJsonPrimitive }?.asBoolean == true
            if (fast && !fastRide(q)) return orderError("Fast rides are offered from a street address only.")
            if (fast && start.isBefore(now().plusMinutes(FAST_RIDE_MINUTES / 2))) return orderError("A fast ride's pickup must be at least ${FAST_RIDE_MINUTES / 2} minutes from now.")
            if (!fast && start.isBefore(now().plusHours(1))) return orderError("The pickup time must be at least an hour from now.")
            val pax = t.arr("passengers").map { it.asJsonObject }.map { State.Pax(it.str("name").orEmpty(), it.str("email").orEmpty(), it.str("phone").orEmpty()) }
            if (pax.isEmpty() || pax.any { it.name.isBlank() || digits(it.phone).length < 10 }) return orderError("Every passenger needs a name and a phone.")
            val services = t.arr("additional_services").mapNotNull { e ->
                if (e.isJsonObject) e.asJsonObject.let { it.int("id") ?: it.int("service_id") } else e.asString.toIntOrNull()
            }
            val percent = promoPercent(c.state, t.str("hash")) ?: return promoRefused(t.str("hash"))
            val stops = t.arr("additional_locations").map { it.asJsonObject }.map { l ->
                val place = c.state.placeById(l.str("place_id")) ?: c.state.resolvePlace(l.str("location"))
                val ll = l.str("location")?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
                State.Stop(l.str("address") ?: place?.let { "${it.title}, ${it.address}" }.orEmpty(),
                    ll?.get(0) ?: place?.lat ?: 0.0, ll?.get(1) ?: place?.lng ?: 0.0, place)
            }
            made.add(State.Booking(
                orderId = c.state.nextId().toInt(), tripId = c.state.nextId(), transaction = transaction, partnerId = partner?.userId,
                userId = t.str("user_id") ?: body.str("user_id").orEmpty(), quote = q, start = start, passengers = pax,
                viewers = t.arr("viewers").map { it.asString }, comment = t.str("comment").orEmpty(), textTablet = t.str("text_tablet").orEmpty(),
                flightNumber = startLoc.str("flight_number"), internalNumber = t.str("internal_number"), costCenter = t.str("cost_center"),
                adults = t.int("adults_amount") ?: pax.size, children = t.int("children_amount") ?: 0, serviceIds = services,
                lang = t.str("lang") ?: body.str("lang") ?: "en", uuid = uuid, stops = stops, promoPercent = percent,
            ).also { it.fastRide = fast })
        }
        c.state.bookings.addAll(made)
        uuid?.let { c.state.ordersByUuid[it] = made }
        made.forEach { server.log("order ${it.orderId} booked: trip ${it.tripId}, transaction ${it.transaction}, ${it.quote.from.title} - ${it.quote.to.title} at ${it.start}") }
        return orderReply(made)
    }

    private fun promoRefused(code: String?) = orderError("Promo code ${code.orEmpty().trim().uppercase()} is not valid.")

    private fun orderError(message: String) =
        json(422, linkedMapOf("result" to null, "error" to errorBody(422, "Unprocessable entity", message, 1215)))

    private fun orderReply(made: List<State.Booking>) = json(200, linkedMapOf("error" to null, "result" to made.map { b ->
        linkedMapOf("order_id" to b.orderId, "trip_id" to b.tripId, "transaction" to b.transaction, "payable_status" to 1,
            "service_id" to b.quote.cls.id, "currency" to b.quote.currency, "price" to amount(server.state, b),
            "additional_change_itinerary" to null, "additional_wait" to null, "fare_on_toll_road" to null,
            "internal_number" to b.internalNumber, "booker_number" to b.bookerNumber, "status" to b.orderStatus,
            "customer" to b.passengers.firstOrNull()?.let { linkedMapOf("email" to it.email, "name" to it.name, "phone" to it.phone) },
            "is_fast_ride" to b.fastRide)
    }))

    companion object {
        /**
         * The site whose payment result addresses (payment/success, payment/fail and its root) the
         * app's payment page recognises: the pay pages end there, and the app leaves the page as
         * such an address starts to load, so nothing is served under it.
         */
        const val RESULT_SITE = "https://trips-one.example"

        /** The form of check-time's earliest times, as the app reads them. */
        val CHECK_TIME: java.time.format.DateTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

        /** A fast ride's earliest pickup, in minutes from now (the normal earliest is two hours). */
        const val FAST_RIDE_MINUTES = 30L

        /** A price from a street address (not an airport or a station) offers a fast ride. */
        fun fastRide(q: State.Quote) = q.from.type == 1

        fun search(state: State, term: String, hubsOnly: Boolean): List<State.Place> {
            val words = term.lowercase().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
            return state.places.filter { !hubsOnly || it.isHub }.filter { p ->
                val text = "${p.title} ${p.address} ${p.city} ${p.iata ?: ""}".lowercase()
                words.all { text.contains(it) }
            }
        }

        fun types(p: State.Place) = when (p.type) { 2 -> listOf("airport"); 3 -> listOf("train_station"); else -> listOf("street_address") }

        fun googleAddress(p: State.Place, term: String): Map<String, Any?> {
            val description = "${p.title}, ${p.address}"
            val at = if (term.isBlank()) -1 else description.indexOf(term, ignoreCase = true)
            val matched = if (at >= 0) listOf(linkedMapOf("length" to term.length, "offset" to at)) else emptyList()
            return linkedMapOf("IATA" to p.iata, "iata" to p.iata, "description" to description, "id" to p.placeId,
                "matched_substrings" to matched,
                "geometry" to linkedMapOf("location" to linkedMapOf("lat" to p.lat, "lng" to p.lng), "viewport" to null),
                "place_id" to p.placeId, "reference" to p.placeId,
                "structured_formatting" to linkedMapOf("main_text" to p.title, "main_text_matched_substrings" to matched.filter { at < p.title.length },
                    "secondary_text" to p.address),
                "terms" to listOf(linkedMapOf("offset" to 0, "value" to p.title), linkedMapOf("offset" to p.title.length + 2, "value" to p.address)),
                "ICAO" to null, "icao" to null, "types" to types(p))
        }

        fun pricePlace(p: State.Place) = linkedMapOf("declension_titles" to linkedMapOf("acc" to p.title, "gen" to p.title, "nom" to p.title),
            "place_id" to p.id, "terminal" to emptyList<String>(), "title" to p.title, "type" to p.type, "type_title" to p.typeTitle)

        fun carClass(cls: State.CarClass) = linkedMapOf("capacity" to cls.capacity, "car_class_id" to cls.id, "models" to cls.models,
            "photo" to "car-${cls.id}.png", "title" to cls.title, "description" to cls.models.joinToString(", ") + " or similar",
            "luggage_capacity" to cls.luggage, "meeting_with_table" to cls.meetingWithTable)

        /** A price's extra services; a flexible tariff adds the greeting table, included by default. */
        fun services(state: State, currency: String, flexible: Boolean = true) = State.SERVICE_PRICES.filter { flexible || it.key != 37 }.map { (id, rub) ->
            val service = state.services.first { it.id == id }
            linkedMapOf("id" to id, "category" to service.category, "currency" to currency,
                "price" to state.toCurrency(rub, currency), "type" to service.type, "default_include" to (id == 37))
        }

        /** A pickup at an airport in a car class that meets with a table gets the flexible (greeting table) tariff. */
        fun flexible(q: State.Quote) = q.from.type == 2 && q.cls.meetingWithTable

        /** What a service taken adds to a price, in RUB: a flexible tariff's greeting table is included by default, so nothing. */
        fun servicePrice(q: State.Quote, id: Int) = if (id == 37 && flexible(q)) 0.0 else State.SERVICE_PRICES[id] ?: 0.0

        /**
         * A price in RUB before a promo code: the ride, 400 per stop (price_subaddress) and the
         * services taken; a flexible tariff's greeting table, included, comes off when it is not taken.
         * Each item goes through [quoted] first (total quotes them in another currency).
         */
        fun rub(q: State.Quote, stops: Int, services: List<Int>, quoted: (Double) -> Double = { it }) =
            quoted(q.rub) + stops * quoted(400.0) + services.sumOf { quoted(servicePrice(q, it)) } -
                if (flexible(q) && 37 !in services) quoted(State.SERVICE_PRICES.getValue(37)) else 0.0

        /** The percent off of a promo code (none for no code), or null for a code that is not valid. */
        fun promoPercent(state: State, code: String?): Double? =
            code.orEmpty().trim().uppercase().let { if (it.isEmpty()) 0.0 else state.promoCodes[it] }

        /** A promo code's discount off a cost, to the cent. */
        fun discount(cost: Double, percent: Double) = Math.round(cost * percent) / 100.0

        fun cents(value: Double) = Math.round(value * 100) / 100.0

        /**
         * A price in [currency] before a promo code: the sum of the items as quoted, each rounded to
         * the cent, so that it is what the app adds up.
         */
        fun total(state: State, q: State.Quote, stops: Int, services: List<Int>, currency: String = q.currency) =
            cents(rub(q, stops, services) { state.toCurrency(it, currency) })

        /** What a booking costs in its currency: its price less its promo discount, as calculation-new-price reckons it. */
        fun amount(state: State, b: State.Booking) =
            total(state, b.quote, b.stops.size, b.serviceIds).let { cents(it - discount(it, b.promoPercent)) }

        fun carPrice(state: State, q: State.Quote, back: State.Quote) = linkedMapOf(
            "additional_service_info" to linkedMapOf("start_city_id" to q.from.cityId, "type_place_finish" to q.to.type, "type_place_start" to q.from.type),
            "allowable_subaddress" to 3, "allowable_time" to 120, "blackout_date" to emptyList<Any>(), "cancellation_time" to 24,
            "car_class" to carClass(q.cls), "class_services" to listOf(linkedMapOf("id" to 1, "title" to "Luggage", "value" to q.cls.luggage.toString())),
            "currency" to q.currency, "finish_place" to pricePlace(q.to), "id_custom_price" to null, "minimum_duration" to q.minutes,
            "payed_road" to false, "price" to state.toCurrency(q.rub, q.currency), "price_id" to q.priceId, "price_rub" to q.rub,
            "price_subaddress" to state.toCurrency(400.0, q.currency), "price_uid" to "price-${q.priceId}",
            "reverse_price" to linkedMapOf("price" to state.toCurrency(back.rub, back.currency), "alternative_price" to state.toCurrency(back.rub, back.currency), "price_id" to back.priceId),
            "service_id" to q.cls.id, "start_place" to pricePlace(q.from), "type" to 1,
            "additional_services" to services(state, q.currency, flexible(q)), "additional_services_revert" to services(state, q.currency, false),
            "service_provider" to linkedMapOf("id" to 1, "title" to "Stand-in transfers"), "flexible_tariff" to flexible(q),
            "flexible_tariff_agreement" to flexible(q), "travel_time" to q.minutes, "is_fast_ride" to fastRide(q),
        )

        fun bookPlace(p: State.Place) = linkedMapOf("city" to p.city, "city_id" to p.cityId, "place_id" to p.id, "title" to p.title,
            "type" to p.type, "type_title" to p.typeTitle)

        fun myBooking(c: Call, b: State.Booking): Map<String, Any?> {
            val state = c.state
            val driver = state.driver(b.driverId)
            return linkedMapOf(
                "order_id" to b.orderId, "order_type" to 1, "status" to b.orderStatus, "date_arrival" to b.start.format(BOOK_TIME),
                "date_departure" to b.end.format(BOOK_TIME), "location_address" to "${b.quote.from.title}, ${b.quote.from.address}",
                "arrival_number" to b.flightNumber, "cancellation_time_without_penalty" to iso(b.start.minusHours(24)),
                "cancellation_time" to "0", "subaddress" to b.stops.map { linkedMapOf("placeId" to it.place?.id, "address" to it.address) },
                "destination_address" to "${b.quote.to.title}, ${b.quote.to.address}", "departure_number" to null,
                "duration" to b.quote.minutes,
                "car_data" to linkedMapOf("title" to b.quote.cls.title, "models" to b.quote.cls.models.joinToString(", "),
                    "photo" to "car-${b.quote.cls.id}.png", "capacity" to b.quote.cls.capacity),
                "driver_data" to driver?.let { linkedMapOf("name" to "${it.first} ${it.last}", "phone" to it.phone) },
                "table" to b.textTablet, "notes" to b.comment, "passengers_number" to b.passengers.size, "service_id" to b.quote.cls.id,
                "passengers" to b.passengers.map { linkedMapOf("client_id" to null, "email" to it.email, "name" to it.name, "phone" to it.phone) },
                "booker_number" to b.bookerNumber, "transaction" to b.transaction, "internal_number" to b.internalNumber,
                "date" to b.start.format(BOOK_TIME),
                "price" to linkedMapOf("price" to amount(state, b).toString(), "price_id" to b.quote.priceId),
                "currency" to b.quote.currency, "start_place" to bookPlace(b.quote.from), "finish_place" to bookPlace(b.quote.to),
                "user_id" to b.userId, "lang" to b.lang,
                "additional_services" to services(state, b.quote.currency).filter { it["id"] in b.serviceIds },
                "children_amount" to b.children, "adults_amount" to b.adults, "number" to b.orderId, "is_fast_ride" to b.fastRide,
            )
        }
    }
}
