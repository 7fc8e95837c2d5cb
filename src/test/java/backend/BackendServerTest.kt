/*
 * Checks the in-process back end over real HTTP. Each test starts a fresh server, calls it with
 * OkHttp and stops it afterwards. One test walks the phone login: a signed code request, a code
 * lookup, a wrong code and then the right one, a token refresh, and a profile update and read. The
 * other prices a route, orders and approves it, logs the passenger in, finds the trip among
 * theirs, and cancels it. Responses are read as status plus JSON object through one helper.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The back-end stand-in, started in-process on a free port and called over HTTP the way the app's
 * clients call it (same paths, fields, headers and signatures). The app's Retrofit interfaces do
 * not compile yet (held out), so the calls are plain OkHttp requests.
 */
class BackendServerTest {
    /**
     * Port 0 lets the system pick a free port. The second argument is the string the test signs
     * with below, and the third is the value sent as the API-Key header.
     */
    private val server = BackendServer(0, "test-secret", "YOUR_API_KEY").start()
    private val http = OkHttpClient()
    private val jsonType = "application/json".toMediaType()

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stopping it
     * here releases that server.
     */
    @After
    fun stop() = server.stop()

    /**
     * Closes the response through use. Throws when the body is missing or is not a JSON object.
     */
    private fun call(request: Request.Builder): Pair<Int, JsonObject> =
        http.newCall(request.build()).execute().use { it.code to JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun url(path: String) = server.baseUrl + path

    @Test
    fun phoneLoginMakesACodeAndTokensThatOpenTheProfile() {
        val phone = "+79990001122"
        val base = "{\"hardware_id\":\"hw\",\"lang\":\"en\",\"os\":\"android\",\"app_version\":\"2.2.5\"}"
        val body = "{\"phone\":\"$phone\",\"device\":$base}".toRequestBody(jsonType)
        // The signature is sha256 of sha256(device JSON) + sha256(phone) + the server's string. It
        // is built from the exact text of base, so any change to base changes the expected header
        // too.
        val signature = BackendServer.sha256(BackendServer.sha256(base) + BackendServer.sha256(phone) + "test-secret")

        // A wrong signature must be refused with 403 before the correct one is accepted with 200.
        assertEquals(403, call(Request.Builder().url(url("v2/auth/smscode")).header("Http-Web-Token", "forged").post(body)).first)
        assertEquals(200, call(Request.Builder().url(url("v2/auth/smscode")).header("Http-Web-Token", signature).post(body)).first)

        // The code is looked up by phone digits without the plus, taking the first entry.
        val code = http.newCall(Request.Builder().url(url("stub/codes?phone=79990001122")).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonArray[0].asJsonObject["code"].asString }
        // Picks a wrong code that surely differs from the real one: 1111 when the real code is
        // 0000, otherwise 0000.
        val wrong = if (code == "0000") "1111" else "0000"
        // A wrong code is rejected with 422 before the right one yields the token pair.
        assertEquals(422, call(Request.Builder().url(url("v2/auth/auth"))
            .post(FormBody.Builder().add("phone", phone).add("code", wrong).add("hardware_id", "hw").build())).first)
        val token = call(Request.Builder().url(url("v2/auth/auth"))
            .post(FormBody.Builder().add("phone", phone).add("code", code).add("hardware_id", "hw").build())).second["result"].asJsonObject

        // Refreshes with the refresh token and an empty POST body.
        val refreshed = call(Request.Builder().url(url("v2/auth/refresh")).header("Authorization", "Bearer " + token["refresh_token"].asString)
            .post(ByteArray(0).toRequestBody())).second["result"].asJsonObject
        val bearer = "Bearer " + refreshed["token"].asString
        // After the refresh, the first access token is rejected with 401, so only the refreshed
        // one opens the profile.
        assertEquals(401, call(Request.Builder().url(url("v2/clients/current")).header("Authorization", "Bearer " + token["token"].asString)).first)

        val updated = call(Request.Builder().url(url("v2/clients/current-update")).header("Authorization", bearer)
            .post(FormBody.Builder().add("name", "Ivan").add("email", "ivan@example.com").build())).second["result"].asJsonObject
        val profile = call(Request.Builder().url(url("v2/clients/current")).header("Authorization", bearer)).second["result"].asJsonObject
        // The update's result must equal a fresh read, and the stored phone keeps only its digits.
        assertEquals(updated, profile)
        assertEquals("Ivan", profile["name"].asString)
        assertEquals("79990001122", profile["phone"].asString)
    }

    @Test
    fun aPricedOrderBecomesTheClientsTripAndCanBeCancelled() {
        // Every booking request carries the API-Key header.
        val book = { path: String -> Request.Builder().url(url(path)).header("API-Key", "YOUR_API_KEY") }
        val prices = call(book("v1/prices?user_id=1859&start_place_point=pl1&finish_place_point=pl5&currency=RUB&lang=en&platform=0&user_phone=79990003344"))
            .second["result"].asJsonArray
        val priceId = prices[0].asJsonObject["price_id"].asInt
        // Pickup is three days ahead in the yyyy-MM-dd HH:mm form the order body uses.
        val pickup = LocalDateTime.now().plusDays(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        val order = "{\"currency\":\"RUB\",\"lang\":\"en\",\"user_id\":\"1859\",\"trips\":[{\"price_id\":$priceId," +
            "\"start_location\":{\"place_id\":\"pl1\",\"time\":\"$pickup\"},\"finish_location\":{\"place_id\":\"pl5\"}," +
            "\"passengers\":[{\"name\":\"Anna\",\"email\":\"anna@example.com\",\"phone\":\"+79990003344\"}]}]}"
        // The order is sent with an X-UUID header and must come back with status 0 before
        // approval.
        val made = call(book("v1/orders").header("X-UUID", "order-1").post(order.toRequestBody(jsonType))).second["result"].asJsonArray[0].asJsonObject
        val transaction = made["transaction"].asInt
        assertEquals(0, made["status"].asInt)
        // Approval is addressed by the transaction number from the order's result.
        assertEquals(200, call(book("v1/orders/approve/$transaction").post(FormBody.Builder().add("lang", "en").build())).first)

        // The passenger logs in by phone (push code) and finds the booking among the trips.
        val device = "{\"phone\":\"+79990003344\",\"device\":{\"hardware_id\":\"hw2\",\"lang\":\"en\"}}".toRequestBody(jsonType)
        // The push-code response is ignored; the code is then read from server state, keyed by
        // phone digits.
        call(Request.Builder().url(url("v2/auth/push-code")).post(device))
        val code = server.state.codes.getValue("79990003344").code
        val bearer = "Bearer " + call(Request.Builder().url(url("v2/auth/auth"))
            .post(FormBody.Builder().add("phone", "79990003344").add("code", code).add("hardware_id", "hw2").build()))
            .second["result"].asJsonObject["token"].asString
        val trips = call(Request.Builder().url(url("v2/trips?limit=10&page=1&sort=asc")).header("Authorization", bearer)).second["result"].asJsonObject
        val trip = trips["items"].asJsonArray[0].asJsonObject
        assertEquals(made["trip_id"].asLong, trip["id"].asLong)
        // The approved booking must appear as the passenger's first trip, with status 2.
        assertEquals(2, trip["status"].asInt)

        val cancel = "{\"user_id\":1859,\"order_id\":${made["order_id"].asInt},\"trip_id\":${made["trip_id"].asLong}}".toRequestBody(jsonType)
        // The cancel call answers status 4. The trip then reads status 8, and the server log names
        // the cancelled order.
        assertEquals(4, call(book("v4/orders/trips/cancel?lang=en&user_id=1859").post(cancel)).second["result"].asJsonObject["status"].asInt)
        val after = call(Request.Builder().url(url("v2/trips/${made["trip_id"].asLong}")).header("Authorization", bearer)).second["result"].asJsonObject
        assertEquals(8, after["status"].asInt)
        assertTrue(server.logLines.any { it.contains("order ${made["order_id"].asInt} cancelled") })
    }
}
