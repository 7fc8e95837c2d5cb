/*
 * Gives the booking screens short top-level names for helpers. Every function other than
 * applyDefaults hands its arguments straight to an app.photo.files function, often switching a
 * plain argument to the receiver or the reverse. Behaviour therefore lives in those helpers.
 * applyDefaults builds its io-then-main-thread scheduler chain here.
 */
package utils

import android.content.Context
import android.os.Bundle
import android.view.WindowInsets
import androidx.appcompat.app.AlertDialog
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.PlaybackErrorViews
import app.photo.files.TripSharedModel
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.photo.files.bookingToModel as filesBookingToModel
import app.photo.files.createDialog as filesCreateDialog
import app.photo.files.currencySymbol as filesCurrencySymbol
import app.photo.files.defaultLanguage as filesDefaultLanguage
import app.photo.files.getBottomInset as filesGetBottomInset
import app.photo.files.getStatusBarInset as filesGetStatusBarInset
import app.photo.files.insertCalendarEvent as filesInsertCalendarEvent
import app.photo.files.internetDisabledMessage as filesInternetDisabledMessage
import app.photo.files.openUrlInBrowser as filesOpenUrlInBrowser
import app.photo.files.shareModel as filesShareModel
import app.photo.files.throttleFirst as filesThrottleFirst
import app.photo.files.formatAmount as filesFormatAmount
import app.photo.files.formatWithCurrency as filesFormatWithCurrency
import app.photo.files.isNetworkUnavailable as filesIsNetworkUnavailable
import app.photo.files.isServerError as filesIsServerError
import app.photo.files.isUnauthorized as filesIsUnauthorized
import app.photo.files.parsedErrorBody as filesParsedErrorBody

/*
 * The booking screens' helpers under the names they import: they hand on to the app.photo.files
 * helpers of the same job.
 */

fun <T> Observable<T>.applyDefaults(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Calls the same helper as languageCode below, so the two always agree.
 */
fun defaultLanguage(language: String?): String = filesDefaultLanguage(language)

/** grouping: up to 2 decimals (formatAmount's noCommaBeforeQuarter). */
fun Double.formatAmount(grouping: Boolean = false): String = filesFormatAmount(noCommaBeforeQuarter = grouping)

/**
 * The amount becomes the receiver of the helper and the currency its argument.
 */
fun formatWithCurrency(amount: String, currency: String): String = amount.filesFormatWithCurrency(currency)

/**
 * Reads an extension property of the throwable each time it is called, as do isNetworkUnavailable
 * and isServerError below.
 */
fun Throwable.isUnauthorized(): Boolean = filesIsUnauthorized

fun Throwable.isNetworkUnavailable(): Boolean = filesIsNetworkUnavailable

fun Throwable.isServerError(): Boolean = filesIsServerError

/**
 * Reads the helper's parsedErrorBody property of the throwable.
 */
fun Throwable.parseErrorBody(): JsonObject = filesParsedErrorBody

/** A fragment argument kept under the property name (app.photo.files.CallbackPropertyDelegate). */
typealias BindFragmentArgument<R, T> = CallbackPropertyDelegate<R, T>

/**
 * Receiver form of the helper called with the booking as the argument.
 */
fun bookingToModel(booking: MyBooking): TripSharedModel = booking.filesBookingToModel()

/**
 * The context becomes the receiver and the model is passed on unchanged.
 */
fun shareModel(context: Context, model: TripSharedModel) = context.filesShareModel(model)

/** The lost-connection dialog (app.photo.files.createConnectionErrorDialog). */
fun buildDialog(context: Context): AlertDialog.Builder = app.photo.files.createConnectionErrorDialog(context)

/**
 * Named arguments pass each value to the helper's parameter of the same name. WindowUtils offers
 * the same dialog with the context as a plain argument.
 */
fun Context.createDialog(
    disposables: CompositeDisposable,
    cancelable: Boolean,
    setViews: (PlaybackErrorViews) -> Unit
): AlertDialog = filesCreateDialog(disposables = disposables, cancelable = cancelable, setViews = setViews)

/**
 * The currency code becomes the receiver of the helper's currencySymbol property.
 */
fun currencySymbol(currency: String): String = currency.filesCurrencySymbol

/**
 * Argument form of the pixel conversion; WindowUtils has a property form on Int.
 */
fun dpToPx(value: Int): Int = app.photo.files.dpToPx(value)

/**
 * All three arguments are passed on in the same order.
 */
fun formatTimestamp(format: String?, context: Context, toParsed: String): String =
    app.photo.files.formatTimestamp(format, context, toParsed)

/**
 * Calls the same helper as the statusBarInset property in WindowUtils.
 */
fun getStatusBarInset(insets: WindowInsets): Int = insets.filesGetStatusBarInset()

fun getBottomInset(insets: WindowInsets): Int = insets.filesGetBottomInset()

/**
 * Passes the context and resource id to AppUtils.getColor.
 */
fun getColor(context: Context, colorId: Int): Int = app.photo.files.AppUtils.getColor(context, colorId)

/**
 * A null location or endTime is passed on as null, and the helper's Long result is returned as is.
 */
fun Context.insertCalendarEvent(startTime: Long, title: String, desc: String, location: String?, endTime: Long?): Long =
    filesInsertCalendarEvent(startTime, title, desc, location, endTime)

/**
 * The text becomes the receiver and the context the argument.
 */
fun internetDisabledMessage(text: String, context: Context): CharSequence = text.filesInternetDisabledMessage(context)

/**
 * Identical to defaultLanguage above, so either name gives the same code.
 */
fun languageCode(language: String?): String = filesDefaultLanguage(language)

/**
 * Opens the url through the helper with this context as the receiver.
 */
fun Context.openUrl(url: String) = filesOpenUrlInBrowser(url)

/**
 * Calls the same helper as throttleFirst in WindowUtils.
 */
fun <T : Any> Observable<T>.throttle(): Observable<T> = filesThrottleFirst()
