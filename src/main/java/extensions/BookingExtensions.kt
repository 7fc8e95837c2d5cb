/*
 * Each function here hands its call to an app.photo.files function of the same job, imported under
 * an alias. The aliases give the targets distinct names, so a wrapper such as defaultLanguage
 * reaches the files helper and does not call itself. Some wrappers only rename, some change the
 * receiver form, and formatAmount maps isClean onto the named argument noCommaBeforeQuarter.
 */
package extensions

import app.photo.files.observeOnMainObservable
import app.photo.files.observeOnMainSingle
import app.photo.files.reformat
import app.photo.files.subscribeOnIoObservable
import app.photo.files.subscribeOnIoSingle
import io.reactivex.Observable
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.book.book.RideAddressDetailsModel
import ru.belrolia.iwayapp.domain.model.user.UserType
import app.photo.files.defaultLanguage as filesDefaultLanguage
import app.photo.files.formatAmount as filesFormatAmount
import app.photo.files.formatPrice as filesFormatPrice
import app.photo.files.formatWithCurrency as filesFormatWithCurrency
import app.photo.files.rideToModel as filesRideToModel

/*
 * The booking success screen's helpers under the names it imports: they hand on to the
 * app.photo.files helpers of the same job.
 */

fun defaultLanguage(language: String?): String = filesDefaultLanguage(language)

/** isClean: up to 2 decimals (formatAmount's noCommaBeforeQuarter). */
fun Double.formatAmount(isClean: Boolean): String = filesFormatAmount(noCommaBeforeQuarter = isClean)

/**
 * The String receiver is passed on as the receiver of the aliased extension.
 */
fun String.formatWithCurrency(currency: String): String = filesFormatWithCurrency(currency)

fun Double.formatPrice(currency: String): String = filesFormatPrice(currency)

/**
 * The result is nullable because reformat's result is passed through unchanged.
 */
fun formatDate(dateTime: String, fromPattern: String, toPattern: String): String? = reformat(dateTime, fromPattern, toPattern)

/**
 * These only rename; any scheduler choice lies in the subscribeOnIo and observeOnMain targets.
 */
fun <T> Single<T>.ioSingle(): Single<T> = subscribeOnIoSingle()

fun <T> Single<T>.mainSingle(): Single<T> = observeOnMainSingle()

fun <T : Any> Observable<T>.ioObservable(): Observable<T> = subscribeOnIoObservable()

fun <T : Any> Observable<T>.mainObservable(): Observable<T> = observeOnMainObservable()

/**
 * This turns the extension on ride into a plain function with ride as its first argument.
 */
fun rideToModel(ride: RideAddressDetailsModel, userType: UserType, bookedNumber: String) =
    ride.filesRideToModel(userType, bookedNumber)
