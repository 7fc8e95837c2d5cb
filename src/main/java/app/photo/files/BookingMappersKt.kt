/*
 * Turns booking, trip and ride-address models into a common TripSharedModel and renders that model
 * as plain share text. Each mapper fills routes as an ordered list of address strings, from first
 * point to last, and typeRent decides how buildShareText lays that list out. Timestamps go through
 * parseToMillis and are printed as hours, minutes, day, month name and year. shareModel is the
 * entry point: it builds the text and passes it to createShareIntent, then startActivity.
 */
package app.photo.files

import android.content.Context
import app.resources.StringIds
import app.resources.StringIds2
import ru.belrolia.iwayapp.domain.model.book.book.RideAddressDetailsModel
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.user.UserType
import java.text.SimpleDateFormat
import kotlin.math.floor

fun MyBooking.bookingToModel(): TripSharedModel {
    return TripSharedModel(
        headerInfo = bookerNumber ?: "",
        startTime = SimpleDateFormat("HH:mm, dd MMMM yyyy").format(parseToMillis(dateArrival)),
        typeRent = serviceId ?: 1,
        arrivalTo = arrivalNumber,
        departureFrom = departureNumber,
        tripTimeFloat = duration?.let { it.toFloat() / 3600 },
        routes = mutableListOf<String>().apply {
            add(locationAddress ?: "")
            addAll(subaddress?.map {
                it.address
            } ?: emptyList())
            add(destinationAddress ?: "")
        }
    )
}

fun Trip.tripToModel(): TripSharedModel {
    return TripSharedModel(
        headerInfo = bookerNumber.toString(),
        startTime = SimpleDateFormat("HH:mm, dd MMMM yyyy").format(parseToMillis(startTime)),
        typeRent = type,
        arrivalTo = arrivalTo,
        departureFrom = departureFrom,
        tripTimeFloat = tripTimeFloat,
        routes = routes?.mapNotNull {
            it.address
        } ?: emptyList()
    )
}

/**
 * The text is assembled in a fixed order: header with number, start time, a blank line, the route
 * block chosen by typeRent, an optional confirmation line, a blank line and the footer. Whitespace
 * at both ends is trimmed at the end.
 */
fun Context.buildShareText(model: TripSharedModel): String {
    val messageBuilder = StringBuilder()

    // The "%d" placeholder is removed rather than filled in. The number itself is appended after
    // the app name from headerInfo.
    messageBuilder.append(getString(StringIds2.format_transfer_number_v2).replace("%d", ""))
    val appName = String.format(
        "%s %s",
        getString(StringIds2.app_name),
        model.headerInfo
    )
    messageBuilder.append(appName)
    messageBuilder.append("\n")
    model.startTime?.let {
        messageBuilder.append(it)
        messageBuilder.append("\n")
    }

    messageBuilder.append("\n")

    // Type 2 shows only the first point and the duration; types 1 and 3 list the whole route.
    when (model.typeRent) {
        2 -> {

            val point = model.routes.getOrNull(0)
            if (point?.isNotEmpty() == true) messageBuilder.append(point)

            val arrivalStr = model.arrivalTo
            if (arrivalStr?.isNotEmpty() == true) messageBuilder.append(", $arrivalStr")

            val timeHours = model.tripTimeFloat
            if (timeHours != null) {
                val formattedDuration = formatLeaseDuration(
                    this,
                    timeHours
                )
                messageBuilder.append("\n$formattedDuration\n")
            }
        }
        1, 3 -> {
            // Index 0 gets arrivalTo and the last index gets departureFrom. Middle points get an
            // arrow, and empty middle points are skipped entirely. For example, [A, B, C] with
            // "F1" and "F2" yields "A, F1\n → B\n → C, F2\n". With a single point, index 0 is also
            // lastIndex, so only the first branch runs and departureFrom is not shown.
            model.routes.forEachIndexed { index, point ->
                if (index == 0) {
                    if (point.isNotEmpty()) messageBuilder.append(point)
                    val arrivalStr = model.arrivalTo
                    if (arrivalStr?.isNotEmpty() == true) messageBuilder.append(", $arrivalStr")
                    messageBuilder.append("\n")
                } else if (index == model.routes.lastIndex) {
                    if (point.isNotEmpty()) {
                        messageBuilder.append(" → $point")
                        val from = model.departureFrom
                        val appendix =
                            if (from?.isNotEmpty() == true) ", $from\n"
                            else "\n"
                        messageBuilder.append(appendix)
                    } else {
                        messageBuilder.append("\n")
                    }
                } else {
                    if (point.isNotEmpty()) {
                        messageBuilder.append(" → $point")
                        messageBuilder.append("\n")
                    }
                }
            }

            val timeHours = model.tripTimeFloat

            // Types 1 and 3 share the route listing, but only type 3 adds the duration line.
            if (model.typeRent == 3 && timeHours != null) {
                val formattedDuration = formatLeaseDuration(
                    this,
                    timeHours
                )
                messageBuilder.append("$formattedDuration\n")
            }

        }
        else -> {

        }
    }

    val confirmType = model.confirmedType

    // Both physicist user types get the payment line and Legal gets the ride line. Any other type,
    // or a null confirmedType, adds nothing.
    val messageWhenRidePlaced = when {
        (confirmType is UserType.AuthorizedPhysicist) or (confirmType is UserType.UnauthorizedPhysicist) -> {
            StringIds2.payment_confirmed
        }
        confirmType is UserType.Legal -> {
            StringIds2.ride_confirmed
        }
        else -> null
    }
    if (messageWhenRidePlaced != null) messageBuilder.append(getString(messageWhenRidePlaced) + "\n")

    messageBuilder.append("\n")
    messageBuilder.append(getString(StringIds2.sent_from) + " " + getString(StringIds2.iway_app_url))

    val text = messageBuilder.toString().trim()
    return text
}

fun formatLeaseDuration(context: Context, mHours: Float): String {
    // Flooring to whole minutes drops seconds. For example, 1.5 gives 90 minutes, which is 1 hour
    // and 30 minutes, and 0.999 gives 59 minutes, which is 0 hours and 59 minutes.
    val totalMinutes = floor(mHours * 60).toInt()
    val hours = totalMinutes / 60
    val minutes = totalMinutes - hours * 60
    // The lease suffix is appended after the hour and minute parts in every non-empty result.
    val leaseTime = context.resources
        ?.getString(StringIds2.trip_lease_text)
    var valeuToshow = ""
    // Exactly one of the three branches matches for a non-zero total, and getQuantityString picks
    // the plural form from the count. When both values are 0, as with a duration under one minute,
    // none match and an empty string is returned.
    if (hours != 0 && minutes == 0) {
        valeuToshow = String.format(
            "%s %s",
            context.resources?.getQuantityString(
                StringIds.trip_lease,
                hours,
                hours
            ),
            leaseTime
        )
    }
    if (minutes != 0 && hours == 0) {
        valeuToshow = String.format(
            "%s %s",
            context.resources?.getQuantityString(
                StringIds.trip_lease_minute,
                minutes,
                minutes
            ),
            leaseTime
        )
    }
    if (hours != 0 && minutes != 0) {
        valeuToshow = String.format(
            "%s %s %s",
            context.resources?.getQuantityString(
                StringIds.trip_lease,
                hours,
                hours
            ),
            context.resources?.getQuantityString(
                StringIds.trip_lease_minute,
                minutes,
                minutes
            ),
            leaseTime
        )
    }
    return valeuToshow
}

/**
 * The share text is built synchronously on each call and launched as a new activity from this
 * context.
 */
fun Context.shareModel(model: TripSharedModel) {
    startActivity(
        createShareIntent(
            buildShareText(model)
        )
    )
}

/**
 * typeRent is fixed at 1, so the full route is listed with no duration. arrivalTo and
 * departureFrom are null, so no extra numbers are printed. confirmedType is set from userType, so
 * the confirmation line depends on it.
 */
fun RideAddressDetailsModel.rideToModel(userType: UserType, bookedNumber: String) =
    TripSharedModel(
        headerInfo = bookedNumber,
        startTime = reformat(
            "$date $time", "yyyy-MM-dd HH:mm", "HH:mm, dd MMMM yyyy"
        ) ?: "",
        typeRent = 1,
        arrivalTo = null,
        departureFrom = null,
        tripTimeFloat = null,
        confirmedType = userType,
        routes = mutableListOf<String>().apply {
            add(startPoint?.fullAddress ?: "")
            addAll(additionalAddress.map {
                it.fullAddress
            })
            add(finishPoint?.fullAddress ?: "")
        }
    )
