package app.common

import com.google.gson.Gson

/**
 * One shared Gson for reading JSON outside the network layer.
 */
object GsonProvider {
    private val gson = Gson()

    fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)
}
