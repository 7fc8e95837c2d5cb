package app.photo.files

import com.google.gson.JsonObject
import retrofit2.HttpException
import ru.belrolia.iwayapp.domain.model.base.ApiError

/**
 * The API error of an HTTP failure (parsedError); any other throwable has none.
 */
@JvmName("parseApiErrorOf")
fun Throwable.parseApiError(): ApiError? = (this as? HttpException)?.parsedError

fun parseApiError(throwable: Throwable): ApiError? = throwable.parseApiError()

fun parseErrorBody(throwable: Throwable): JsonObject = throwable.parsedErrorBody
