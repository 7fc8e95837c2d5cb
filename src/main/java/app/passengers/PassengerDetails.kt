/*
 * Builds a DetailsPassengersModel from either a booking or a trip and renders it into views. The
 * two extension mappers turn missing source fields into empty strings, empty lists or zero, so the
 * rendering code works only on non-null data. setPassengersText writes a plural-aware summary of
 * the counts into a TextView. populate clears a LinearLayout and fills it with one inflated row
 * per listed client, then one row per child-seat type. Seat rows always come out in a fixed order:
 * infant seat, seat, booster.
 */
package app.passengers

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.photo.files.PhoneNumberFormatter
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StringIds2
import app.span.SpannableBuilder
import ru.belrolia.iwayapp.databinding.ItemBabySeatBinding
import ru.belrolia.iwayapp.databinding.ItemPassengerBinding
import ru.belrolia.iwayapp.domain.model.ParsedCountry
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.domain.model.trip.Trip

fun MyBooking.passengersFromBooking(): DetailsPassengersModel {
    val amountPassengers = passengersNumber ?: 0
    val adultsAmount = adultsAmount
    val childrenAmount = childrenAmount
    val clients = passengers?.map {
        DetailsPassengerClientModel(
            isViewer = false,
            phone = it.phone ?: "",
            name = it.name ?: ""
        )
    } ?: emptyList()

    // Each seat type is paired with the number of services of that type in the booking
    val childrenSeats = additionalServices?.mapNotNull {
        val type = it.type ?: return@mapNotNull null
        // Counts every service sharing this type, so two "seat" services yield ("seat", 2) twice,
        // one pair per service.
        val count = additionalServices.count { service -> service.type == type }
        type to count
    } ?: emptyList()

    return DetailsPassengersModel(
        amountPassengers = amountPassengers,
        adultsAmount = adultsAmount,
        childrenAmount = childrenAmount,
        clients = clients,
        childrenSeats = childrenSeats
    )
}

fun Trip.passengersFromTrip(): DetailsPassengersModel {
    val amountPassengers = amountPassengers
    val adultsAmount = adultsAmount
    val childrenAmount = childrenAmount
    // The viewer flag comes from the source client; addClientRows later drops those clients.
    val clients = clients?.map {
        DetailsPassengerClientModel(
            isViewer = it.viewer,
            phone = it.phone ?: "",
            name = it.name ?: ""
        )
    } ?: emptyList()
    val childrenSeats = additionalServices?.mapNotNull {
        val type = it.type ?: return@mapNotNull null
        // Trips carry their own count per service; a missing count becomes 0, and addChildSeatRows
        // then shows no row for that type.
        type to (it.count ?: 0)
    } ?: emptyList()

    return DetailsPassengersModel(
        amountPassengers = amountPassengers,
        adultsAmount = adultsAmount,
        childrenAmount = childrenAmount,
        clients = clients,
        childrenSeats = childrenSeats
    )
}

fun setPassengersText(
    textView: TextView,
    model: DetailsPassengersModel,
) {
    val resources = textView.resources

    // With no adult/child breakdown, only the total is shown; getQuantityString picks the plural
    // form by count, and String.format puts the same number into the pattern.
    if (model.childrenAmount == 0 && model.adultsAmount == 0) {
        val pattern =
            resources.getQuantityString(
                StringIds.label_passengers_count,
                model.amountPassengers,
            )
        textView.text =
            SpannableBuilder().append(String.format(pattern, model.amountPassengers))
        return
    }

    // When only adults are split out, the text shows the adult count alone, not the total.
    if (model.childrenAmount == 0) {
        val pattern =
            resources.getQuantityString(StringIds.label_adults_count, model.adultsAmount)
        textView.text = SpannableBuilder().append(String.format(pattern, model.adultsAmount))
        return
    }

    // Children without adults fall back to the total passenger count rather than a children-only
    // label.
    if (model.adultsAmount == 0) {
        val pattern =
            resources.getQuantityString(
                StringIds.label_passengers_count,
                model.amountPassengers,
            )
        textView.text =
            SpannableBuilder().append(String.format(pattern, model.amountPassengers))
        return
    }

    val adultsPattern =
        resources.getQuantityString(StringIds.label_adults_count, model.adultsAmount)
    val childrenPattern =
        resources.getQuantityString(StringIds.label_children_count, model.childrenAmount)

    // When both counts are known, the text is the adult part, then ", ", then the children part;
    // for example, adults 2 and children 1 give the two formatted parts joined by a comma.
    textView.text = SpannableBuilder()
        .append(String.format(adultsPattern, model.adultsAmount))
        .append(", ")
        .append(String.format(childrenPattern, model.childrenAmount))
}

fun populate(
    container: LinearLayout,
    model: DetailsPassengersModel,
    parsedCountries: List<ParsedCountry>,
) {
    // Clearing first lets populate be called again without duplicating rows; client rows always
    // precede seat rows.
    container.removeAllViews()
    addClientRows(container, model, parsedCountries)
    addChildSeatRows(container, model)
}

private fun addClientRows(
    layout: LinearLayout,
    model: DetailsPassengersModel,
    parsedCountries: List<ParsedCountry>,
) {
    // Viewer clients are skipped, and a client whose phone formats to an empty string gets no row.
    model.clients
        .filter { !it.isViewer }
        .map { it.name to PhoneNumberFormatter.formatPhoneNumber(it.phone, parsedCountries) }
        .filter { it.second.isNotEmpty() }
        .forEach { addPassengerRow(layout, it.first, it.second) }
}

private fun addPassengerRow(
    layout: LinearLayout,
    name: String,
    phone: String,
) {
    // The row is inflated with no parent, so the item's root layout params are not applied; the
    // explicit MATCH_PARENT by WRAP_CONTENT params passed to addView set its size.
    val view = LayoutInflater
        .from(layout.context)
        .inflate(LayoutIds.item_passenger, null)
    val binding = ItemPassengerBinding.bind(view)
    binding.name.text = name
    binding.phone.text = phone

    layout.addView(
        binding.root,
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    )
}

private fun addChildSeatRows(
    layout: LinearLayout,
    model: DetailsPassengersModel,
) {
    if (model.childrenSeats.isEmpty()) return

    var infantSeatAmount = 0
    var seatAmount = 0
    var boosterAmount = 0

    // Assignment, not sum: the last pair of a type wins, which suits passengersFromBooking because its
    // duplicates carry equal counts. Unknown types are ignored.
    model.childrenSeats.forEach { (type, count) ->
        when (type) {
            "booster" -> boosterAmount = count
            "infant_seat" -> infantSeatAmount = count
            "seat" -> seatAmount = count
        }
    }

    // Each type gets a row only when its count is above zero, so zero or missing counts add
    // nothing.
    if (infantSeatAmount > 0) {
        addBabySeatRow(layout, StringIds2.baby_text_infant_seat, infantSeatAmount)
    }
    if (seatAmount > 0) addBabySeatRow(layout, StringIds2.baby_text_seat, seatAmount)
    if (boosterAmount > 0) addBabySeatRow(layout, StringIds2.baby_text_booster, boosterAmount)
}

private fun addBabySeatRow(
    layout: LinearLayout,
    textRes: Int,
    count: Int,
) {
    val context = layout.context ?: return
    val view = LayoutInflater.from(layout.context).inflate(LayoutIds.item_baby_seat, null)
    val binding = ItemBabySeatBinding.bind(view)
    // getString fills the resource's format argument with count.
    binding.optionTitleText.text = context.getString(textRes, count)

    layout.addView(
        binding.root,
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    )
}
