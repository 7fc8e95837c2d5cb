/*
 * Stand-in for the app's back end and its push server, which cannot be had here.
 *
 * It answers, on one plain HTTP port on 127.0.0.1, what the app's code calls:
 *  - the driver client (WebServiceProvider, paths v2/...) and the book client
 *    (BookWebServiceProvider, paths v1/... for guests and v4/... for partners), both built in
 *    app/di3/NetworkModule2 with trans_url/driver_url as base URL, plus CommonWebProvider;
 *  - the pages the app opens in web views or fetches (terms/offers, payment pages, meeting point,
 *    password reset, vouchers, the report at trans_url/report/{id});
 *  - the push server that the push SDK under com/elvevan registers with (any path prefix:
 *    .../service/device/registerPushDevice, .../service/messages/..., .../device/registration ...).
 * All state lives in memory (State.kt) and is built by the calls themselves. No SMS can be sent
 * here: a login code is written to the log and can be read at GET /stub/codes?phone=...; a code
 * asked for by push (v2/auth/push-code) also goes to the request's FCM token (the FCM stand-in).
 * POST /stub/outage (form path, a regex over the path, and count) makes the next count calls of
 * matching paths answer 503, as a failing server would.
 *
 * Settings (system properties): backend.port (18080; 0 picks a free port), backend.secretKey (the
 * remote-config "secret_key" the app salts its signatures with), backend.apiKey (the API-Key
 * header of the book client), backend.partnerLogin / backend.partnerPassword (the partner account).
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendServer @JvmOverloads constructor(
    port: Int = Integer.getInteger("backend.port", 18080),
    val secretKey: String = System.getProperty("backend.secretKey", ""),
    val apiKey: String = System.getProperty("backend.apiKey", "YOUR_API_KEY"),
) {
    val state = State(
        System.getProperty("backend.partnerLogin", "partner@example.com"),
        System.getProperty("backend.partnerPassword", "partner123"),
    )
    private val routes = mutableListOf<Route>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val executor: ExecutorService = Executors.newFixedThreadPool(4)

    /** Whether v2/auth/push-code also sends the code as an FCM message to the request's push token. */
    @Volatile var pushCodes = true

    /** Lines written by the stand-in, newest last (codes, bookings, pushes); also printed. */
    val logLines: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        AuthApi(this).register()
        BookingApi(this).register()
        TripsApi(this).register()
        MiscApi(this).register()
        PushApi(this).register()
        route("POST", "stub/outage") { c -> ok(outage(c.f("path") ?: ".*", c.f("count")?.toIntOrNull() ?: 1)) }
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = executor
    }

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): BackendServer {
        server.start()
        log("listening on $baseUrl")
        return this
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    fun log(message: String) {
        logLines.add(message)
        println("[backend] $message")
    }

    private class Outage(val pattern: Regex, var left: Int)
    private val outages = mutableListOf<Outage>()

    /** The next [count] calls whose path matches [pattern] answer 503. */
    fun outage(pattern: String, count: Int): Boolean = synchronized(outages) { outages.add(Outage(Regex(pattern), count)) }

    private fun inOutage(path: String): Boolean = synchronized(outages) {
        outages.firstOrNull { it.left > 0 && it.pattern.matches(path) }?.let { it.left--; true } ?: false
    }

    /** [pattern] is a regex over the path without its leading slash; its groups reach the handler. */
    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes.add(Route(method, Regex(pattern), handler))
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            // From the request line as sent: "//report/1" (trans_url + "/report/") must not read as a host.
            val target = exchange.requestURI.toString().substringBefore('?').replace(Regex("^[a-z]+://[^/]*"), "")
            // driver_url is trans_url + "driver/": both clients reach the same routes.
            val rawPath = target.replace(Regex("/+"), "/").trim('/').removePrefix("driver/")
            val path = URLDecoder.decode(rawPath.replace("+", "%2B"), UTF_8)
            val method = exchange.requestMethod.uppercase()
            val matches = routes.mapNotNull { r -> r.pattern.matchEntire(path)?.let { r to it } }
            val hit = matches.firstOrNull { it.first.method == method }
            if (inOutage(path)) {
                apiError(503, "Service Unavailable", "The service is unavailable.", 503)
            } else if (hit == null) {
                if (matches.isNotEmpty()) apiError(405, "Method Not Allowed", "$method is not allowed here", 405)
                else apiError(404, "Not Found", "Page not found.", 404).also { log("no route for $method /$path") }
            } else {
                val call = Call(this, exchange, method, path, hit.second.groupValues.drop(1),
                    exchange.requestBody.readBytes())
                synchronized(state) {
                    state.tick(this)
                    hit.first.handler(call)
                }
            }
        } catch (r: Refusal) {
            r.reply
        } catch (e: Exception) {
            log("error: $e")
            apiError(500, "Internal Server Error", e.toString(), 500)
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        if (reply.location != null) exchange.responseHeaders.add("Location", reply.location)
        if (reply.bytes.isEmpty()) {
            exchange.sendResponseHeaders(reply.status, -1)
        } else {
            exchange.sendResponseHeaders(reply.status, reply.bytes.size.toLong())
            exchange.responseBody.use { it.write(reply.bytes) }
        }
        exchange.close()
    }

    private class Route(val method: String, val pattern: Regex, val handler: (Call) -> Reply)

    companion object {
        val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer().start()
            server.log("stand-in back end and push server at ${server.baseUrl} (Ctrl-C stops it)")
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }

        /** Lower-case hex SHA-256 of the UTF-8 text, as the app's String.sha256() gives it. */
        fun sha256(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray(UTF_8))
                .joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}

/** The reply to one request. */
class Reply(val status: Int, val type: String, val bytes: ByteArray, val location: String? = null)

/** Thrown by a handler to refuse a request with the given reply. */
class Refusal(val reply: Reply) : RuntimeException()

fun json(status: Int, body: Any?): Reply =
    Reply(status, "application/json; charset=UTF-8", BackendServer.gson.toJson(body).toByteArray(UTF_8))

/** The BaseResponse shape of the driver API: {"result": ..., "error": null}. */
fun ok(result: Any?): Reply = json(200, linkedMapOf("result" to result, "error" to null))

fun errorBody(status: Int, name: String, message: String, code: Int) =
    linkedMapOf("name" to name, "message" to message, "code" to code, "status" to status, "type" to "yii\\web\\HttpException")

/** An error in the shape that ApiError and SimpleError read. */
fun apiError(status: Int, name: String, message: String, code: Int): Reply =
    json(status, linkedMapOf("result" to null, "error" to errorBody(status, name, message, code)))

fun refuse(status: Int, name: String, message: String, code: Int = status): Nothing =
    throw Refusal(apiError(status, name, message, code))

fun html(title: String, body: String, status: Int = 200): Reply = Reply(status, "text/html; charset=UTF-8",
    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" " +
        "content=\"width=device-width\"><title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>" +
        body + "</body></html>").toByteArray(UTF_8))

fun redirect(location: String): Reply = Reply(302, "text/plain", ByteArray(0), location)

fun esc(text: String): String =
    text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/** One request: its path groups, query, headers, and the body as form, JSON or multipart parts. */
class Call(
    val server: BackendServer,
    private val exchange: HttpExchange,
    val method: String,
    val path: String,
    val groups: List<String>,
    val body: ByteArray,
) {
    val state: State get() = server.state
    val query: Map<String, List<String>> = parseUrlEncoded(exchange.requestURI.rawQuery ?: "")

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun q(name: String): String? = query[name]?.firstOrNull()

    /** Values of an array parameter, whether sent as name[]=, name[0]= ... or name=. */
    fun qs(name: String): List<String> = query.filterKeys { it == name || it == "$name[]" || it.matches(Regex(Regex.escape(name) + "\\[\\d+]")) }
        .toSortedMap().values.flatten()

    val form: Map<String, List<String>> by lazy {
        if (header("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true)
            parseUrlEncoded(String(body, UTF_8)) else emptyMap()
    }

    /** A form field, a multipart text part or a query parameter, in that order. */
    fun f(name: String): String? = form[name]?.firstOrNull() ?: parts[name]?.text ?: q(name)

    val json: JsonObject by lazy {
        val text = String(body, UTF_8)
        val element: JsonElement? = try { JsonParser.parseString(text) } catch (e: Exception) { null }
        if (element != null && element.isJsonObject) element.asJsonObject
        else refuse(400, "Bad Request", "The request body must be a JSON object.")
    }

    /** Multipart parts by name; a repeated name keeps the last part ("images[0]" names differ). */
    val parts: Map<String, Part> by lazy { parseMultipart() }

    /** The scheme and host the app used, so that links handed back reach this server again. */
    val origin: String get() = "http://" + (header("Host") ?: "127.0.0.1:${server.port}")

    private fun parseMultipart(): Map<String, Part> {
        val type = header("Content-Type") ?: return emptyMap()
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1) ?: return emptyMap()
        val text = String(body, Charsets.ISO_8859_1)
        val result = LinkedHashMap<String, Part>()
        for (chunk in text.split("--$boundary")) {
            val headerEnd = chunk.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val headers = chunk.substring(0, headerEnd)
            var content = chunk.substring(headerEnd + 4)
            if (content.endsWith("\r\n")) content = content.dropLast(2)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            result[name] = Part(name, fileName, content.toByteArray(Charsets.ISO_8859_1))
        }
        return result
    }

    class Part(val name: String, val fileName: String?, val bytes: ByteArray) {
        val text: String get() = String(bytes, UTF_8)
    }
}

fun parseUrlEncoded(text: String): Map<String, List<String>> {
    val out = LinkedHashMap<String, MutableList<String>>()
    for (pair in text.split('&')) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val key = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), UTF_8)
        val value = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), UTF_8)
        out.getOrPut(key) { mutableListOf() }.add(value)
    }
    return out
}

fun JsonObject.str(name: String): String? =
    get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

fun JsonObject.int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()

fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonObject.arr(name: String): List<JsonElement> = get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()

/** Writes a one-page PDF with the given lines of text (Latin-1 text; other characters show as '?'). */
fun pdf(lines: List<String>): Reply {
    val content = StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n")
    for (line in lines) {
        val safe = line.map { if (it.code in 32..255) it else '?' }.joinToString("")
            .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        content.append("($safe) Tj T*\n")
    }
    content.append("ET")
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${content.length} >>\nstream\n$content\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
    )
    val out = ByteArrayOutputStream()
    fun put(s: String) = out.write(s.toByteArray(Charsets.ISO_8859_1))
    put("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.size().also { put("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.size()
    put("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { put("%010d 00000 n \n".format(it)) }
    put("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return Reply(200, "application/pdf", out.toByteArray())
}
