/*
 * Maps bookings and trips into a shared details model and shows it as rows of text views inside a
 * LinearLayout. bindBookingInfo either hides the container when the model has no ride number,
 * booker number or date, or rebuilds it from scratch. A rebuild adds a header, then an optional
 * ride row, booker row and date row. The ride and booker rows copy their number to the clipboard
 * on throttled clicks, and those click subscriptions go into the caller's DisposableBag, which
 * owns their lifetime.
 */
package app.passengers

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.photo.files.AppUtils
import app.photo.files.DateUtils
import app.photo.files.RxUtils
import app.photo.files.dpToPx
import extensions.parseToMillis
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.StringIds2 as StringIds
import app.span.SpannableBuilder
import app.span.Spans
import counts.PassengerCounts
import disposal.DisposableBag
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.domain.model.trip.Trip
import rxutil.DisposableUtils
import rxutil.RxSubscribers
import viewclicks.clicks

/**
 * A missing serviceId falls back to 1. An empty internal number becomes null, so the ride row is
 * skipped. The arrival date is parsed to millis and formatted by DateUtils.
 */
fun MyBooking.toBookingInfo(): DetailsAdditionalModel {
    return DetailsAdditionalModel(
        serviceId ?: 1,
        false,
        internalNumber?.takeIf { it.isNotEmpty() },
        bookerNumber,
        DateUtils.dateFormat().format(dateArrival.parseToMillis())
    )
}

/**
 * Unlike toBookingInfo, this passes true as the second argument and the trip number as text, and
 * it passes no formatted date.
 */
fun Trip.toTripInfo(): DetailsAdditionalModel {
    return DetailsAdditionalModel(type, true, number.toString(), bookerNumber)
}

fun bindBookingInfo(
    container: LinearLayout,
    model: DetailsAdditionalModel,
    compositeDisposable: DisposableBag
) {
    // Nothing is drawn without a context.
    val context = container.context ?: return
    // A model with all three values null hides the container and returns before removeAllViews, so
    // views from an earlier bind stay attached but hidden.
    val isEmpty = model.rideNumber == null && model.bookerNumber == null && model.dateTime == null
    container.visibility = if (isEmpty) View.GONE else View.VISIBLE
    if (isEmpty) return
    // Rebinding clears the old rows, but click subscriptions from earlier binds stay in
    // compositeDisposable until its owner disposes them.
    container.removeAllViews()

    TextView(context).apply {
        text = context.getString(StringIds.additional_information)
        textSize = 14f
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        setTextColor(context.getColor(ColorRes.text_green_grey))
    }.also {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The header gets a 16dp gap below it; value rows use 8dp, and the date row, which comes
        // last, gets none.
        params.bottomMargin = 16.dpToPx()
        container.addView(it, params)
    }
    model.rideNumber?.let {
        // Both ride branches yield the same label, copy icon and clickable flag. A non-ride model
        // shows the internal-number label with icon 0, which draws no end drawable, and has no
        // click handling.
        val (label, icon, clickable) = if (model.isRide && model.type == 2) {
            PassengerCounts(StringIds.ride, DrawableIds.ic_copy, true)
        } else if (model.isRide) {
            PassengerCounts(StringIds.ride, DrawableIds.ic_copy, true)
        } else {
            PassengerCounts(StringIds.book_find_internal_number, 0, false)
        }
        // The label is drawn in the grey item colour, then a space, then the number in black; the
        // booker and date rows repeat this pattern.
        val orderNumberText =
            SpannableBuilder()
                .appendSpans(
                    context.getText(label),
                    Spans.foreground(
                        AppUtils.color(
                            context,
                            ColorRes.item_black_637371
                        )
                    )
                )
                .append(" ")
                .appendSpans(
                    model.rideNumber,
                    Spans.foreground(
                        AppUtils.color(
                            context,
                            ColorRes.black
                        )
                    )
                )
        TextView(context).apply {
            text = orderNumberText
            textSize = 16f
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            compoundDrawablePadding = 4.dpToPx()
            // Places the icon at the end of the text, after the 4dp padding.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
        }.also {
            if (clickable) {
                // Throttling keeps rapid taps from copying and toasting many times; the
                // subscription is tied to compositeDisposable, not to the view.
                val clickObservable = RxUtils.throttled(it.clicks())
                DisposableUtils.addTo(
                    RxSubscribers.subscribeObservable(
                        clickObservable,
                        onNext = {
                            AppUtils.copyToClipboard(
                                context,
                                model.rideNumber
                            )
                            Toast.makeText(context, StringIds.trip_number_copied, Toast.LENGTH_LONG)
                                .show()
                        }),
                    compositeDisposable
                )
            }

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = 8.dpToPx()
            container.addView(it, params)
        }
    }

    // The booker row always has the copy icon and click handler, whatever the value of isRide.
    model.bookerNumber?.let {
        val orderNumberText =
            SpannableBuilder()
                .appendSpans(
                    context.getText(StringIds.order_item_order),
                    Spans.foreground(
                        AppUtils.color(
                            context,
                            ColorRes.item_black_637371
                        )
                    )
                )
                .append(" ")
                .appendSpans(
                    model.bookerNumber,
                    Spans.foreground(
                        AppUtils.color(
                            context,
                            ColorRes.black
                        )
                    )
                )
        TextView(context).apply {
            text = orderNumberText
            textSize = 16f
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            compoundDrawablePadding = 4.dpToPx()
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_copy, 0)
        }.also {
            // Each throttled click copies the booker number and shows the order-number toast.
            DisposableUtils.addTo(
                RxSubscribers.subscribeObservable(
                    RxUtils.throttled(it.clicks()),
                    onNext = { _ ->
                        AppUtils.copyToClipboard(
                            context,
                            model.bookerNumber
                        )
                        Toast.makeText(context, StringIds.order_number_copied, Toast.LENGTH_LONG)
                            .show()
                    }),
                compositeDisposable
            )

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = 8.dpToPx()
            container.addView(it, params)
        }
    }

    // The date row shows the already formatted text as it is, with no icon, click handling or
    // bottom margin.
    model.dateTime?.let {
        val orderNumberText = SpannableBuilder()
            .appendSpans(
                context.getText(StringIds.booking_change_ordered_at), Spans.foreground(
                    AppUtils.color(
                        context,
                        ColorRes.item_black_637371
                    )
                )
            )
            .append(" ").appendSpans(
                model.dateTime, Spans.foreground(
                    AppUtils.color(
                        context,
                        ColorRes.black
                    )
                )
            )
        TextView(context).apply {
            text = orderNumberText
            textSize = 16f
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }.also {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            container.addView(it, params)
        }
    }
}
