/*
 * Stand-in back end (see BackendServer): its in-memory state. Clients, codes and tokens, the
 * partner account, the place catalogue, car classes and tariffs, quotes, bookings and the trips
 * they become, drivers and cars, chat, feedback, loyalty miles, notifications, media, uploads and
 * the push server's devices and messages. Every handler runs under this object's lock.
 */
package backend

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class State(partnerLogin: String, partnerPassword: String) {

    // --- clients, codes and tokens (driver API) ---
    class Client(val id: Long, val phone: String) {
        var name: String? = null
        var email: String? = null
        var viewer = false
        var card: String? = null
        var loyaltyType: String? = null
        var hardwareId = ""
        var pushToken: String? = null
        var lang = "ru"
        var os = "android"
        var appVersion = ""
        var rtmToken: String? = null
        val milesHistory = mutableListOf<MilesEntry>()
        val miles: Double get() = milesHistory.sumOf { it.points }
    }

    class MilesEntry(val tripId: Long?, val points: Double, val at: LocalDateTime)
    class Code(val phone: String, val code: String, val hardwareId: String, val expires: LocalDateTime, var attempts: Int = 0,
               val pushToken: String? = null)
    class Session(val clientId: Long, val access: String, val refresh: String, val accessExpires: LocalDateTime)

    val clients = LinkedHashMap<String, Client>()
    val codes = LinkedHashMap<String, Code>()
    val sessions = mutableListOf<Session>()
    var accessTtlMinutes: Long = Integer.getInteger("backend.accessTtlMinutes", 60).toLong()

    fun clientFor(phone: String): Client = clients.getOrPut(digits(phone)) { Client(nextId(), digits(phone)) }
    fun clientById(id: Long): Client? = clients.values.firstOrNull { it.id == id }

    // --- partner (book API, v4) ---
    class Partner(val userId: Long, var login: String, var password: String, val name: String, val email: String, val phone: String) {
        var resetToken: String? = null
    }

    val partner = Partner(2001, partnerLogin, partnerPassword, "Partner Booker", partnerLogin, "79990000001")
    val partnerTokens = LinkedHashMap<String, Long>()
    val costCenters = listOf(
        linkedMapOf("id" to 1, "title" to "Head office", "partner_id" to partner.userId),
        linkedMapOf("id" to 2, "title" to "Sales", "partner_id" to partner.userId),
        linkedMapOf("id" to 3, "title" to "Support", "partner_id" to partner.userId),
    ) + (4..12).map { linkedMapOf("id" to it, "title" to "Branch $it", "partner_id" to partner.userId) }

    // --- places, car classes, tariffs ---
    class Place(val id: Int, val title: String, val address: String, val cityId: Int, val city: String, val country: String,
                val countryCode: String, val lat: Double, val lng: Double, val type: Int, val typeTitle: String, val iata: String? = null) {
        val placeId: String get() = "pl$id"
        val isHub: Boolean get() = type != 1
    }

    val places = listOf(
        Place(1, "Sheremetyevo Airport", "Khimki, Moscow Region", 1, "Moscow", "Russia", "RU", 55.9726, 37.4146, 2, "Airport", "SVO"),
        Place(2, "Domodedovo Airport", "Domodedovo, Moscow Region", 1, "Moscow", "Russia", "RU", 55.4088, 37.9063, 2, "Airport", "DME"),
        Place(3, "Vnukovo Airport", "Vnukovo, Moscow", 1, "Moscow", "Russia", "RU", 55.5915, 37.2615, 2, "Airport", "VKO"),
        Place(4, "Leningradsky Railway Station", "Komsomolskaya Square 3, Moscow", 1, "Moscow", "Russia", "RU", 55.7765, 37.6553, 3, "Railway station"),
        Place(5, "Red Square", "Red Square, Moscow", 1, "Moscow", "Russia", "RU", 55.7539, 37.6208, 1, "Address"),
        Place(6, "Tverskaya Street 7", "Tverskaya Street 7, Moscow", 1, "Moscow", "Russia", "RU", 55.7580, 37.6135, 1, "Address"),
        Place(7, "Pulkovo Airport", "Pulkovskoye Shosse 41, Saint Petersburg", 2, "Saint Petersburg", "Russia", "RU", 59.8003, 30.2625, 2, "Airport", "LED"),
        Place(8, "Moskovsky Railway Station", "Nevsky Prospekt 85, Saint Petersburg", 2, "Saint Petersburg", "Russia", "RU", 59.9300, 30.3620, 3, "Railway station"),
        Place(9, "Nevsky Prospekt 28", "Nevsky Prospekt 28, Saint Petersburg", 2, "Saint Petersburg", "Russia", "RU", 59.9357, 30.3260, 1, "Address"),
        Place(10, "Sochi Airport", "Adler, Sochi", 3, "Sochi", "Russia", "RU", 43.4499, 39.9566, 2, "Airport", "AER"),
        Place(11, "Rosa Khutor", "Estosadok, Sochi", 3, "Sochi", "Russia", "RU", 43.6727, 40.2960, 1, "Address"),
        Place(12, "Kazan Airport", "Laishevsky District, Kazan", 4, "Kazan", "Russia", "RU", 55.6062, 49.2787, 2, "Airport", "KZN"),
        Place(13, "Kazan Kremlin", "Kremlin, Kazan", 4, "Kazan", "Russia", "RU", 55.7988, 49.1055, 1, "Address"),
        Place(14, "Minsk National Airport", "Minsk Region", 5, "Minsk", "Belarus", "BY", 53.8825, 28.0307, 2, "Airport", "MSQ"),
        Place(15, "Independence Square", "Independence Square, Minsk", 5, "Minsk", "Belarus", "BY", 53.8967, 27.5479, 1, "Address"),
    )

    fun placeById(id: String?): Place? = places.firstOrNull { it.placeId == id || it.id.toString() == id }

    /** A "lat,lng" pair or a place id; a pair resolves to the nearest catalogue place within 30 km. */
    fun resolvePlace(point: String?): Place? {
        if (point == null) return null
        placeById(point)?.let { return it }
        val ll = point.split(',').mapNotNull { it.trim().toDoubleOrNull() }
        if (ll.size != 2) return null
        return places.minByOrNull { km(it.lat, it.lng, ll[0], ll[1]) }?.takeIf { km(it.lat, it.lng, ll[0], ll[1]) < 30 }
    }

    class CarClass(val id: Int, val title: String, val letter: String, val capacity: Int, val luggage: Int,
                   val models: List<String>, val base: Double, val perKm: Double, val meetingWithTable: Boolean)

    val carClasses = listOf(
        CarClass(1, "Economy", "E", 3, 2, listOf("Kia Rio", "Hyundai Solaris"), 900.0, 28.0, false),
        CarClass(2, "Comfort", "C", 3, 3, listOf("Skoda Octavia", "Toyota Corolla"), 1300.0, 36.0, true),
        CarClass(3, "Business", "B", 3, 3, listOf("Mercedes E-Class", "BMW 5"), 2400.0, 60.0, true),
        CarClass(4, "Minivan", "M", 6, 6, listOf("Mercedes Vito", "Hyundai H-1"), 2000.0, 50.0, true),
    )

    /** An extra service a price offers: the app tells the child seats apart by type. */
    class Service(val id: Int, val category: String, val type: String)

    /** Extra services a price offers (their prices in RUB: SERVICE_PRICES). */
    val services = listOf(
        Service(33, "child_seat", "infant_seat"),
        Service(34, "child_seat", "seat"),
        Service(35, "child_seat", "booster"),
        Service(36, "meeting_with_table", "count"),
        Service(37, "flexible_tariff", "table"),
    )

    /** Rouble rates of the currencies prices are shown in. */
    val rates = mapOf("RUB" to 1.0, "EUR" to 100.0, "USD" to 92.0, "BYN" to 28.0)

    fun toCurrency(rub: Double, currency: String): Double =
        ((rub / (rates[currency] ?: 1.0)) * 100).roundToInt() / 100.0

    class Quote(val priceId: Int, val from: Place, val to: Place, val cls: CarClass, val rub: Double, val currency: String,
                val km: Double, val minutes: Int, val userId: String, val userPhone: String?) {
        val reversePriceId: Int get() = priceId + 1
    }

    val quotes = LinkedHashMap<Int, Quote>()

    fun quote(from: Place, to: Place, cls: CarClass, currency: String, userId: String, userPhone: String?): Quote {
        val distance = km(from.lat, from.lng, to.lat, to.lng) * 1.3
        val rub = ((cls.base + cls.perKm * distance) / 10).roundToInt() * 10.0
        val minutes = (distance / 45.0 * 60).roundToInt().coerceAtLeast(15)
        val q = Quote(nextId().toInt() * 2, from, to, cls, rub, currency, distance, minutes, userId, userPhone)
        quotes[q.priceId] = q
        return q
    }

    /** Promo codes: code to percent off. */
    val promoCodes = mapOf("WELCOME10" to 10.0, "SPRING25" to 25.0)

    // --- bookings, the trips they become, drivers, cars ---
    class Pax(val name: String, val email: String, val phone: String)

    /** A stop on a booked route, from the trip's additional_locations: the catalogue place, when it is one. */
    class Stop(val address: String, val lat: Double, val lng: Double, val place: Place?)

    class Booking(
        val orderId: Int, val tripId: Long, val transaction: Int, val partnerId: Long?, val userId: String,
        val quote: Quote, val start: LocalDateTime, val passengers: List<Pax>, val viewers: List<String>,
        val comment: String, val textTablet: String, val flightNumber: String?, val internalNumber: String?,
        val costCenter: String?, val adults: Int, val children: Int, val serviceIds: List<Int>, val lang: String,
        val uuid: String?, val stops: List<Stop> = emptyList(), val promoPercent: Double = 0.0,
    ) {
        val bookerNumber: String get() = "B-$orderId"
        var approved = false
        var paidWithMiles = 0.0
        var cancelled = false
        var driverId: Long = 0
        var tripStatus = 1
        var assessmentId: Long? = null
        /** A fast ride (a pickup sooner than the normal earliest time): its driver comes from a search. */
        var fastRide = false
        val bookedAt: LocalDateTime = now()
        var searchEnded = false
        /** The price in RUB, less the promo discount (BookingApi.amount gives it in the booking's currency). */
        val priceRub: Double get() = BookingApi.rub(quote, stops.size, serviceIds).let { it - BookingApi.discount(it, promoPercent) }
        val end: LocalDateTime get() = start.plusMinutes(quote.minutes.toLong())

        /** Phones of the people this booking belongs to, digits only. */
        val phones: Set<String>
            get() = (passengers.map { digits(it.phone) } + viewers.map { digits(it) } + listOfNotNull(quote.userPhone?.let { digits(it) }))
                .filter { it.isNotEmpty() }.toSet()

        /**
         * Status the book API reports, numbered as the app reads it: 0 awaiting payment, 1 new,
         * 2 confirmed, 7 under way, 3 done, 4 cancelled, 5 cancelled with its miles refunded.
         */
        val orderStatus: Int
            get() = when {
                cancelled -> if (paidWithMiles > 0) 5 else 4
                !approved -> 0
                tripStatus == 6 -> 3
                tripStatus == 5 -> 7
                driverId != 0L -> 2
                else -> 1
            }

        /** The trip status the driver API reports, from the clock: 1 new ... 6 done, 8 cancelled. */
        fun statusAt(now: LocalDateTime): Int = when {
            cancelled -> 8
            !approved -> 1
            now.isBefore(start.minusHours(2)) -> 2
            now.isBefore(start.minusMinutes(30)) -> 3
            now.isBefore(start) -> 4
            now.isBefore(end) -> 5
            else -> 6
        }
    }

    val bookings = mutableListOf<Booking>()
    val ordersByUuid = LinkedHashMap<String, List<Booking>>()

    fun bookingByOrder(id: Long): Booking? = bookings.firstOrNull { it.orderId.toLong() == id }
    fun bookingByTrip(id: Long): Booking? = bookings.firstOrNull { it.tripId == id }
    fun bookingsOf(transaction: Int): List<Booking> = bookings.filter { it.transaction == transaction }
    fun tripsOf(client: Client): List<Booking> = bookings.filter { client.phone in it.phones }

    class Driver(val id: Long, val first: String, val last: String, val phone: String, val carId: Long, val dispatcherId: Long, val rating: Float)
    class Car(val id: Long, val number: String, val brand: String, val model: String, val className: String, val colorId: Int)
    class Dispatcher(val id: Long, val name: String, val phone: String)

    val colors = listOf(Triple(1, "Белый", "White"), Triple(2, "Чёрный", "Black"), Triple(3, "Серебристый", "Silver"), Triple(4, "Синий", "Blue"))
    val dispatchers = listOf(Dispatcher(1, "Central dispatch", "74950000000"), Dispatcher(2, "North-West dispatch", "78120000000"))
    val cars = listOf(
        Car(101, "A123BC77", "Skoda", "Octavia", "Comfort", 1),
        Car(102, "K456MO78", "Mercedes", "E-Class", "Business", 2),
        Car(103, "T789PX23", "Hyundai", "Solaris", "Economy", 3),
        Car(104, "E321KX16", "Mercedes", "Vito", "Minivan", 4),
    )
    val drivers = listOf(
        Driver(201, "Ivan", "Petrov", "79160000201", 101, 1, 4.9f),
        Driver(202, "Sergey", "Smirnov", "79160000202", 102, 1, 4.8f),
        Driver(203, "Anna", "Volkova", "79160000203", 103, 2, 5.0f),
        Driver(204, "Oleg", "Kuznetsov", "79160000204", 104, 2, 4.7f),
    )

    fun driver(id: Long): Driver? = drivers.firstOrNull { it.id == id }
    fun car(id: Long): Car? = cars.firstOrNull { it.id == id }

    // --- chat, feedback ---
    class ChatMessage(val tripId: Long, val userId: Long, val text: String, val imageUrl: String?, val at: LocalDateTime)
    val chat = mutableListOf<ChatMessage>()

    class Assessment(val id: Long, val tripId: Long, val clientId: Long, var score: Int, var comment: String?,
                     var images: List<String>, var answers: List<Pair<Long, Boolean>>, val at: LocalDateTime)
    val assessments = mutableListOf<Assessment>()
    val questions = listOf(
        Triple(1L, "Водитель опоздал" to "The driver was late", 1..3),
        Triple(2L, "Грязный автомобиль" to "The car was dirty", 1..3),
        Triple(3L, "Невежливый водитель" to "The driver was rude", 1..4),
        Triple(4L, "Чистый автомобиль" to "Clean car", 4..5),
        Triple(5L, "Вежливый водитель" to "Polite driver", 4..5),
    )

    // --- notifications, media, uploads, reports ---
    class RideNotice(val id: Int, val clientId: Long, val type: Int, val body: String, val messageId: String, val tripId: Long?, val at: LocalDateTime) {
        var status = 1
    }
    val rideNotices = mutableListOf<RideNotice>()
    val storyViews = LinkedHashMap<String, Int>()
    val uploads = LinkedHashMap<String, ByteArray>()
    val bugReports = mutableListOf<Map<String, Any?>>()

    // --- push server ---
    class Device(val address: String, val deviceUid: String, val appPackage: String?, var pushToken: String?, val pubKey: String) {
        var subscriberId: String? = null
        var subscriberIdType: String? = null
        var newMessages = 0
    }

    class PushMessage(val messageId: String, val deviceAddress: String, val shortMessage: String, val fullMessage: String?,
                      val at: LocalDateTime, val attributes: Map<String, String>) {
        var read = false
        var received = false
        var delivered = false
    }

    val devices = LinkedHashMap<String, Device>()
    val pushMessages = mutableListOf<PushMessage>()
    val pushActions = mutableListOf<Map<String, String?>>()
    val analyticsEvents = mutableListOf<String>()

    fun pushToDevice(device: Device, text: String, attributes: Map<String, String>): PushMessage {
        val message = PushMessage(nextId().toString(), device.address, text, text, now(), attributes)
        pushMessages.add(message)
        device.newMessages++
        return message
    }

    /**
     * Records a ride notice for every client the booking belongs to and sends it through FCM to the
     * client's push token, as the app's PushNotificationHandler reads it (type, title, body,
     * trip_id); the notice's message id is the FCM message id, which the app's status records name.
     */
    fun notify(booking: Booking, type: Int, text: String, title: String = "Your ride") {
        for (client in clients.values.filter { it.phone in booking.phones }) {
            val data = mapOf("type" to type.toString(), "title" to title, "body" to text, "trip_id" to booking.tripId.toString())
            val messageId = client.pushToken?.let { fcm(it, data) } ?: UUID.randomUUID().toString()
            rideNotices.add(RideNotice(nextId().toInt(), client.id, type, text, messageId, booking.tripId, now()))
        }
    }

    /** Sends [data] to an FCM registration token; the FCM message id, or null when it is not sent. */
    private fun fcm(token: String, data: Map<String, String>): String? = try {
        com.google.firebase.messaging.FirebaseMessaging.deliver(token, data)
    } catch (e: NoClassDefFoundError) {
        null
    }

    /**
     * Moves every trip to the status its clock gives, assigns a driver once a confirmed trip
     * nears, and on each change notifies the clients; a finished trip earns miles (5% of its price).
     * A confirmed fast ride's driver search ends FAST_SEARCH_MINUTES after it was booked: found, with
     * the first driver of its class not on another trip, or else not found (no driver comes later).
     */
    fun tick(server: BackendServer) {
        val now = now()
        for (b in bookings) {
            if (b.fastRide && b.approved && !b.cancelled && !b.searchEnded && !now.isBefore(b.bookedAt.plusMinutes(FAST_SEARCH_MINUTES))) {
                b.searchEnded = true
                val busy = bookings.filter { it !== b && it.tripStatus in 3..5 }.map { it.driverId }.toSet()
                b.driverId = drivers.firstOrNull { it.id !in busy && car(it.carId)?.className == b.quote.cls.title }?.id ?: 0L
                server.log("fast ride ${b.orderId}: " + if (b.driverId != 0L) "driver ${b.driverId} found" else "no driver found")
                if (b.driverId != 0L) notify(b, 3, "Booking ${b.bookerNumber}: your driver is found")
            }
            val status = b.statusAt(now)
            if (status == b.tripStatus) continue
            b.tripStatus = status
            if (status in 3..5 && b.driverId == 0L && !b.fastRide) {
                val busy = bookings.filter { it !== b && it.tripStatus in 3..5 }.map { it.driverId }.toSet()
                val fit = drivers.filter { it.id !in busy }
                b.driverId = (fit.firstOrNull { car(it.carId)?.className == b.quote.cls.title } ?: fit.firstOrNull() ?: drivers.first()).id
            }
            if (status == 6) {
                for (c in clients.values.filter { it.phone in b.phones }) {
                    c.milesHistory.add(MilesEntry(b.tripId, (b.priceRub * 0.05).roundToInt().toDouble(), now))
                }
            }
            server.log("trip ${b.tripId} (order ${b.orderId}) is now in status $status")
            notify(b, status, "Trip ${b.tripId}: status $status")
        }
    }

    private var lastId = 1000L
    fun nextId(): Long = ++lastId

    companion object {
        /** How long a fast ride's driver search runs; the app gives up on it after 15 minutes. */
        const val FAST_SEARCH_MINUTES = 5L
        val SERVICE_PRICES = mapOf(33 to 500.0, 34 to 500.0, 35 to 300.0, 36 to 400.0, 37 to 600.0)
        val zone: ZoneId = ZoneId.systemDefault()
        val BOOK_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        val API_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        fun now(): LocalDateTime = LocalDateTime.now(zone).withNano(0)

        fun digits(phone: String): String = phone.filter { it.isDigit() }

        fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
            return 2 * 6371.0 * asin(sqrt(a))
        }

        /** Reads the date-time forms the app sends ("yyyy-MM-dd HH:mm[:ss]", ISO with or without offset). */
        fun parseTime(text: String?): LocalDateTime? {
            if (text.isNullOrBlank()) return null
            val t = text.trim()
            for (f in listOf(BOOK_TIME, API_TIME, DateTimeFormatter.ISO_LOCAL_DATE_TIME)) {
                try { return LocalDateTime.parse(t, f) } catch (e: Exception) { }
            }
            return try { java.time.OffsetDateTime.parse(t).atZoneSameInstant(zone).toLocalDateTime() } catch (e: Exception) { null }
        }

        fun iso(time: LocalDateTime): String = time.atZone(zone).toOffsetDateTime().toString()
        fun utc(time: LocalDateTime): String = time.atZone(zone).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime().format(API_TIME)
        fun millis(time: LocalDateTime): Long = time.atZone(zone).toInstant().toEpochMilli()
    }
}
