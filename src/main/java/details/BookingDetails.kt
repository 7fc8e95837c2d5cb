/*
 * These are thin wrappers that hand each call to an app.passengers function imported under an
 * alias. The aliases give the targets names that differ from the wrappers, so each call reaches
 * the passengers function and not the wrapper of the same name. None of the wrappers adds logic;
 * some only change the form of the call between an extension and a plain function.
 */
package details

import android.widget.LinearLayout
import android.widget.TextView
import app.passengers.DetailsAdditionalModel
import app.passengers.DetailsPassengersModel
import disposables.DisposableBag
import ru.belrolia.iwayapp.domain.model.ParsedCountry
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import app.passengers.bindBookingInfo as passengersBindBookingInfo
import app.passengers.passengersFromBooking as passengersPassengersFromBooking
import app.passengers.populate as passengersPopulate
import app.passengers.setPassengersText as passengersSetPassengersText
import app.passengers.toBookingInfo as passengersToBookingInfo

/*
 * The booking details' row builders (app.passengers) under the names the booking screen imports.
 */

fun LinearLayout.bindBookingInfo(model: DetailsAdditionalModel, compositeDisposable: DisposableBag) =
    passengersBindBookingInfo(this, model, compositeDisposable)

/**
 * The aliased extension is called on the same MyBooking receiver implicitly.
 */
fun MyBooking.toBookingInfo(): DetailsAdditionalModel = passengersToBookingInfo()

fun setPassengersText(textView: TextView, model: DetailsPassengersModel) = passengersSetPassengersText(textView, model)

/**
 * This turns the extension into a plain function that takes the booking as its argument.
 */
fun passengersFromBooking(booking: MyBooking): DetailsPassengersModel = booking.passengersPassengersFromBooking()

fun populate(container: LinearLayout, model: DetailsPassengersModel, parsedCountries: List<ParsedCountry>) =
    passengersPopulate(container, model, parsedCountries)
