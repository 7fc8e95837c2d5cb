/*
 * Stand-in back end (see BackendServer): phone login with codes, tokens and their refresh, the
 * signed calls (countries, SMS code, reCAPTCHA, user detect), the client profile and statistics,
 * and the partner login of the book API. Signatures are checked as the app builds them
 * (RemoteRepositoryImpl and the recaptcha repositories): sha256 hex, salted with the secret key.
 */
package backend

import backend.BackendServer.Companion.sha256
import backend.State.Companion.digits
import backend.State.Companion.now
import java.security.SecureRandom
import java.util.UUID

/** The client behind the driver API's "Authorization: Bearer <access token>". */
fun Call.client(): State.Client {
    val token = header("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
    val session = state.sessions.lastOrNull { it.access == token }
        ?: refuse(401, "Unauthorized", "Your request was made with invalid credentials.")
    if (now().isAfter(session.accessExpires)) refuse(401, "Unauthorized", "The access token has expired.")
    return state.clientById(session.clientId) ?: refuse(401, "Unauthorized", "Unknown client.")
}

/** The book API: the API-Key header the app adds, and on v4 the partner's bearer token; null on v1 (guest). */
fun Call.partner(version: String): State.Partner? {
    if (header("API-Key") != server.apiKey) refuse(403, "Forbidden", "Invalid API key.")
    if (version == "v1") return null
    val token = header("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
    val id = state.partnerTokens[token] ?: refuse(401, "Unauthorized", "Your request was made with invalid credentials.")
    return state.partner.takeIf { it.userId == id } ?: refuse(401, "Unauthorized", "Unknown partner.")
}

/** Refuses unless the Http-Web-Token header carries [expected]. */
fun Call.checkSignature(expected: String) {
    if (header("Http-Web-Token") != expected) refuse(403, "Forbidden", "The request signature is invalid.", 403)
}

class AuthApi(private val server: BackendServer) {
    private val random = SecureRandom()

    private val countries = listOf(
        "RU" to "7", "KZ" to "7", "BY" to "375", "UA" to "380", "UZ" to "998", "AM" to "374", "GE" to "995",
        "US" to "1", "CA" to "1", "GB" to "44", "DE" to "49", "FR" to "33", "TR" to "90", "AE" to "971",
    )

    fun register() = with(server) {
        route("GET", "v2/countries/alpha-two-codes") { c ->
            val phone = c.q("phone") ?: refuse(422, "Unprocessable entity", "phone is required.")
            c.checkSignature(sha256(sha256(phone) + secretKey))
            ok(countriesFor(phone).map { (alpha, code) -> linkedMapOf("alpha_two_code" to alpha, "calling_codes" to listOf(code)) })
        }
        // CommonWebProvider.findCountryInfoByPhone(@Url): the same lookup, as a raw body
        route("GET", "callingcode/([^/]+)") { c ->
            json(200, countriesFor(c.groups[0]).map { (alpha, code) -> linkedMapOf("alpha_two_code" to alpha, "calling_codes" to listOf(code)) })
        }
        route("POST", "v2/auth/smscode") { c ->
            val (phone, device) = device(c)
            val base = if (!device.str("push_token").isNullOrEmpty())
                "{\"push_token\":\"${device.str("push_token")}\",\"hardware_id\":\"${device.str("hardware_id")}\",\"lang\":\"${device.str("lang")}\",\"os\":\"${device.str("os")}\",\"app_version\":\"${device.str("app_version")}\"}"
            else
                "{\"hardware_id\":\"${device.str("hardware_id")}\",\"lang\":\"${device.str("lang")}\",\"os\":\"${device.str("os")}\",\"app_version\":\"${device.str("app_version")}\"}"
            c.checkSignature(sha256(sha256(base) + sha256(phone) + secretKey))
            ok(makeCode(c, phone, device, "SMS"))
        }
        route("POST", "v2/auth/push-code") { c ->
            val (phone, device) = device(c)
            ok(makeCode(c, phone, device, "push"))
        }
        route("POST", "v2/auth/auth") { c ->
            val phone = c.f("phone").orEmpty()
            val code = c.f("code").orEmpty()
            val pending = c.state.codes[digits(phone)]
                ?: refuse(422, "Unprocessable entity", "Request a code first.", 1215)
            if (now().isAfter(pending.expires)) {
                c.state.codes.remove(digits(phone))
                refuse(422, "Unprocessable entity", "The code has expired.", 1215)
            }
            if (pending.code != code) {
                pending.attempts++
                if (pending.attempts >= 5) c.state.codes.remove(digits(phone))
                refuse(422, "Unprocessable entity", "The code is invalid.", 1215)
            }
            c.state.codes.remove(digits(phone))
            val client = c.state.clientFor(phone)
            c.f("hardware_id")?.let { client.hardwareId = it }
            // The device the code was asked from gets the client's ride notices (State.notify).
            pending.pushToken?.let { client.pushToken = it }
            log("client ${client.id} (${client.phone}) logged in")
            ok(issue(c.state, client.id))
        }
        route("POST", "v2/auth/refresh") { c ->
            val refresh = c.header("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
            val old = c.state.sessions.firstOrNull { it.refresh == refresh && refresh.isNotEmpty() }
                ?: refuse(401, "Unauthorized", "The refresh token is invalid.")
            c.state.sessions.remove(old)
            ok(issue(c.state, old.clientId))
        }
        route("POST", "v2/google/re-captcha/create-assessment") { c ->
            val token = c.json.str("token").orEmpty()
            val siteKeyType = c.json.str("site_key_type").orEmpty()
            c.checkSignature(sha256(sha256(token) + sha256(siteKeyType) + secretKey))
            // The app's reCAPTCHA stand-in hands out "stub-recaptcha:<action>"; anything else scores as a bot.
            ok(linkedMapOf("score" to if (token.startsWith("stub-recaptcha:") && token.length > 15) 0.9 else 0.1))
        }
        route("GET", "v2/huawei/user-detect") { c ->
            val token = c.q("token").orEmpty()
            c.checkSignature(sha256(sha256(token) + secretKey))
            ok(linkedMapOf("success" to (token.startsWith("stub-") && token.length > 5)))
        }
        route("GET", "v2/clients/current") { c -> ok(person(c.client())) }
        route("POST", "v2/clients/current-update") { c ->
            val client = c.client()
            val email = c.f("email").orEmpty()
            if (email.isNotEmpty() && !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")))
                refuse(422, "Unprocessable entity", "Email is not a valid email address.", 1215)
            client.name = c.f("name") ?: client.name
            client.email = email
            ok(person(client))
        }
        route("POST", "v2/clients/current-update-device") { c ->
            val client = c.client()
            client.os = c.f("os") ?: client.os
            client.appVersion = c.f("app_version") ?: client.appVersion
            client.hardwareId = c.f("hardware_id") ?: client.hardwareId
            client.pushToken = c.f("push_token") ?: client.pushToken
            client.lang = c.f("lang") ?: client.lang
            ok(true)
        }
        route("GET", "v2/clients/statistic") { c ->
            val client = c.client()
            val done = c.state.tripsOf(client).filter { it.tripStatus == 6 }.sortedBy { it.start }
            ok(linkedMapOf(
                "client_id" to client.id,
                "date_first_complete_trip" to done.firstOrNull()?.start?.format(State.API_TIME),
                "count_completed_trips" to done.size,
                "count_cities_completed_trips" to done.flatMap { listOf(it.quote.from.city, it.quote.to.city) }.toSet().size,
                "count_countries_completed_trips" to done.flatMap { listOf(it.quote.from.country, it.quote.to.country) }.toSet().size,
            ))
        }
        route("GET", "v2/clients/city-statistic") { c ->
            val done = c.state.tripsOf(c.client()).filter { it.tripStatus == 6 }
            ok(done.flatMap { listOf(it.quote.from, it.quote.to) }.groupBy { it.country }
                .map { (country, ps) -> linkedMapOf("country" to country, "cities" to ps.map { it.city }.distinct()) })
        }

        // The book API's partner login and settings (BookRepositoryImpl parses the raw bodies).
        route("POST", "v4/auth/login") { c ->
            if (c.header("API-Key") != apiKey) refuse(403, "Forbidden", "Invalid API key.")
            val login = c.f("login").orEmpty()
            val password = c.f("password").orEmpty()
            val p = c.state.partner
            if (!login.equals(p.login, ignoreCase = true) || password != p.password) {
                json(422, linkedMapOf(
                    "error" to errorBody(422, "Unprocessable entity", "Incorrect login or password.", 422),
                    "result" to listOf(linkedMapOf("field" to "password", "message" to "Incorrect login or password.")),
                ))
            } else {
                val token = UUID.randomUUID().toString().replace("-", "")
                c.state.partnerTokens[token] = p.userId
                log("partner ${p.userId} logged in")
                json(200, linkedMapOf("result" to linkedMapOf("token" to token), "error" to null))
            }
        }
        route("GET", "v4/partners/get-setting-user") { c ->
            val p = c.partner("v4")!!
            json(200, linkedMapOf("error" to null, "result" to linkedMapOf(
                "name" to p.name, "ability_to_create" to true, "user_id" to p.userId, "additional_address_banned" to false,
                "alert" to false, "email" to p.email, "internal_number" to true, "is_test_user" to false,
                "allow_coordinator" to false, "phone" to p.phone, "pay_public_id" to "stub-public-id",
                "reference_trip" to false, "return_url" to c.origin + "/payment/success", "role" to "610",
                "show_company" to "", "show_send_english_sms" to false, "show_order_id" to true,
                "doer_info" to linkedMapOf("basic_payment_system" to "Quasavia"), "included_additional_service" to true,
                "to_card_and_cash" to true, "to_card_payments" to true, "allow_viewer" to true,
                "cost_center_control" to 1,
            )))
        }

        // Stand-in only: the codes no SMS can carry here.
        route("GET", "stub/codes") { c ->
            val phone = c.q("phone")?.let { digits(it) }
            json(200, c.state.codes.values.filter { phone == null || it.phone == phone }
                .map { linkedMapOf("phone" to it.phone, "code" to it.code, "expires" to it.expires.toString()) })
        }
    }

    private fun countriesFor(phone: String): List<Pair<String, String>> {
        val d = digits(phone)
        val best = countries.filter { d.startsWith(it.second) }.maxOfOrNull { it.second.length } ?: return emptyList()
        return countries.filter { d.startsWith(it.second) && it.second.length == best }
    }

    private fun device(c: Call): Pair<String, com.google.gson.JsonObject> {
        val phone = c.json.str("phone") ?: refuse(422, "Unprocessable entity", "phone is required.", 1215)
        val device = c.json.obj("device") ?: refuse(422, "Unprocessable entity", "device is required.", 1215)
        if (digits(phone).length < 10) refuse(422, "Unprocessable entity", "Phone is invalid.", 1215)
        return phone to device
    }

    private fun makeCode(c: Call, phone: String, device: com.google.gson.JsonObject, channel: String): Boolean {
        val code = "%04d".format(random.nextInt(10000))
        c.state.codes[digits(phone)] = State.Code(digits(phone), code, device.str("hardware_id").orEmpty(), now().plusMinutes(10),
            pushToken = device.str("push_token")?.takeIf { it.isNotEmpty() })
        server.log("login code for +${digits(phone)} ($channel): $code")
        val token = device.str("push_token")
        if (channel == "push" && server.pushCodes && !token.isNullOrEmpty()) {
            // The code push as the app's PushNotificationHandler reads it: type 25, the code the last word of the body.
            val message = mapOf("type" to "25", "title" to "Login code", "body" to "Your login code is $code.")
            try {
                // deliver is not a call of Firebase's own FirebaseMessaging classes, which send
                // with send(Message) on an instance.
                com.google.firebase.messaging.FirebaseMessaging.deliver(token, message)
            } catch (e: NoClassDefFoundError) {
                server.log("no FCM in this process: the code push to $token is not sent")
            }
        }
        return true
    }

    private fun issue(state: State, clientId: Long): Map<String, String> {
        val session = State.Session(clientId, "at-" + UUID.randomUUID(), "rt-" + UUID.randomUUID(), now().plusMinutes(state.accessTtlMinutes))
        state.sessions.add(session)
        return linkedMapOf("token" to session.access, "refresh_token" to session.refresh)
    }

    companion object {
        fun person(client: State.Client) = linkedMapOf(
            "id" to client.id, "phone" to client.phone, "name" to client.name, "email" to client.email,
            "viewer" to client.viewer, "card_loyalty_number" to client.card,
        )
    }
}
