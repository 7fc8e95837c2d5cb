package http

import org.jsoup.Connection
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/** org.jsoup.Jsoup under the name the code uses; a() is connect(). */
object c_2 {
    @JvmStatic
    fun a(url: String): b_2 = b_2(Jsoup.connect(url))
}

/** org.jsoup.Connection under the name the code uses; a() is timeout(), b() is userAgent(), d() is ignoreContentType(). */
class b_2(private val connection: Connection) {

    fun a(millis: Int): b_2 = apply { connection.timeout(millis) }

    fun b(userAgent: String): b_2 = apply { connection.userAgent(userAgent) }

    fun d(ignoreContentType: Boolean): b_2 = apply { connection.ignoreContentType(ignoreContentType) }

    fun get(): Document = connection.get()
}
