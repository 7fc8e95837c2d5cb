/*
 * Sorts failures from network calls into server error, not found, no network and unauthorized,
 * reads HTTP error bodies as JSON or ApiError, and formats amounts and prices. Every predicate
 * uses the same unwrap rule: for a WrappedException it checks the cause's cause, two levels down;
 * otherwise it checks the throwable itself. Amount and price formatting put the currency after the
 * number when Russian rules apply, and before it otherwise.
 */
@file:JvmName("ErrorAndFormatKt")

package app.photo.files

import app.common.GsonProvider
import app.errors.WrappedException
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.FieldPosition
import java.text.NumberFormat
import java.util.Locale
import retrofit2.HttpException
import ru.belrolia.iwayapp.domain.model.base.ApiError
import ru.belrolia.iwayapp.domain.model.base.BaseResponse

val Throwable.isServerError: Boolean
  get() {
    // cause!! throws if a WrappedException has no cause; a null inner cause matches no branch, so
    // the result is false.
    val e: Throwable? = if (this is WrappedException) cause!!.cause else this
    when (e) {
      is HttpException -> {
        return when (e.code()) {
          // Covers 500–511 plus 598 and 599, so 503 gives true while 520 gives false.
          500, 501, 502, 503, 504, 505, 506, 507, 508, 509, 510, 511, 598, 599 -> true
          else -> false
        }
      }
      is SocketTimeoutException -> {
        // Timeouts count as server errors even though they carry no HTTP code.
        return true
      }
    }
    return false
  }

@Suppress("LocalVariableName", "unused")
val Throwable.parsedErrorBody: JsonObject
  get() {
    // Throws ClassCastException unless the receiver is an HttpException; the error body is read as
    // a string.
    val _cause = (this as HttpException).response()?.errorBody()?.string()
    // A missing body yields an empty JsonObject instead of failing.
    return if (_cause != null) GsonProvider.fromJson(_cause, JsonObject::class.java) else JsonObject()
  }

val HttpException.parsedError: ApiError?
  get() {
    val gson = Gson()
    val reader = response()?.errorBody()?.charStream()
    return gson.fromJson(reader, BaseResponse::class.java).error
  }

val Throwable.isNotFound: Boolean
  get() {
    val e: Throwable? = if (this is WrappedException) cause!!.cause else this
    when (e) {
      is HttpException -> {
        return e.code() == 404
      }
    }
    return false
  }

val Throwable.isNetworkUnavailable: Boolean
  get() {
    val e: Throwable? = if (this is WrappedException) cause!!.cause else this
    when (e) {
      is UnknownHostException -> {
        return true
      }
    }
    return false
  }

val Throwable.isUnauthorized: Boolean
  get() {
    val e: Throwable? = if (this is WrappedException) cause!!.cause else this
    when (e) {
      is HttpException -> {
        return e.code() == 401
      }
    }
    return false
  }

fun Double.formatAmount(useRussianStyle: Boolean = false, ///Forces Format to Russian
                        noCommaBeforeQuarter:Boolean=false): String {
  // English formatting applies unless Russian style is forced or the default language id is "ru".
  if (!useRussianStyle && String().defaultLanguageId != "ru") {
    val numberInstance = NumberFormat.getNumberInstance(Locale.ENGLISH)
    if (noCommaBeforeQuarter) {
      // Without this flag the English default of three fraction digits applies: 1234.567 gives
      // "1,234.567", with it "1,234.57".
      numberInstance.maximumFractionDigits = 2
    }
    return numberInstance.format(this).toString()
  }
  // Uses a comma for decimals and at most two fraction digits, so 12345.5 gives "12 345,5" and
  // 9999.0 gives "9999".
  val numberInstance = NumberFormat.getNumberInstance(Locale.forLanguageTag("ru-RU"))
  numberInstance.maximumFractionDigits = 2
  // Thousands grouping only from five digits on
  numberInstance.isGroupingUsed = this > 9999.0
  return numberInstance.format(this, StringBuffer(), FieldPosition(0)).toString()
}

/**
 * The four branches reduce to two orders joined by a non-breaking space, even when currency is
 * empty: amount first when isRussian() holds, currency first otherwise.
 */
fun String.formatWithCurrency(
  currency: String):String {
  return when{
    currency.isNotEmpty()&&isRussian() ->{
      "$this\u00a0$currency"
    }
    currency.isNotEmpty()&&!isRussian() ->{
      "$currency\u00a0$this"
    }
    isRussian() ->{
      "$this\u00a0$currency"
    }
    else -> "$currency\u00a0$this"
  }
}

/**
 * Only a non-empty currency uses formatAmount; with an empty one the raw Double text appears, so
 * 1500.0 gives "1500.0". Non-Russian output has no space after the symbol.
 */
fun Double.formatPrice(
  currency: String) :String {
  return when{
    currency.isNotEmpty()&&isRussian() ->{
      "${formatAmount()}\u00a0${currency.currencySymbol}"
    }
    currency.isNotEmpty()&&!isRussian() ->{
      "${currency.currencySymbol}${formatAmount()}"
    }
    isRussian() ->{
      "$this\u00a0${currency.currencySymbol}"
    }
    else -> "${currency.currencySymbol}$this"
  }
}
