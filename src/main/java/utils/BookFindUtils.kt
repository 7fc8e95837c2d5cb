package utils

import io.reactivex.Observable
import io.reactivex.Single
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import app.photo.files.applySchedulers as filesApplySchedulers

/** A parsed date and time (app.photo.files.DateTimeModel). */
typealias DateTimeValue = app.photo.files.DateTimeModel

/** Work on io, results on the main thread (app.photo.files.applySchedulers). */
fun <T> Single<T>.applySchedulers(): Single<T> = filesApplySchedulers()

fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = filesApplySchedulers()

/** The form's date format, yyyy-MM-dd (app.photo.files.getDateFormat). */
fun dateFormatter(): SimpleDateFormat = app.photo.files.getDateFormat()

/** The form's time format, HH:mm (app.photo.files.getTimeFormat). */
fun timeFormatter(): SimpleDateFormat = app.photo.files.getTimeFormat()

/** Parses a date and time in the given pattern; null when it does not parse. */
fun parseDateTime(dateTime: String, pattern: String = "yyyy-MM-dd HH:mm"): DateTimeValue? =
    app.photo.files.getCalendarForDate(dateTime, dateTimePattern = pattern)

/** True when the error means the server could not be reached. */
fun Throwable.isConnectionError(): Boolean =
    this is UnknownHostException || this is SocketTimeoutException || this is ConnectException
