/*
 * Draws one trip row with these parts: the start address, any further route stops or a lease
 * duration, the start time, a line with the trip number and car class, a status label, and either
 * a star rating or a rate button. bind runs the route, info, assessment and review steps in that
 * order. updateAssessment can set trip.canReview to false, and the final updateReviewButton then
 * reads it. Route and lease rows are appended to bottomAddressList, which bindRoute empties first
 * so a recycled holder starts clean. When hideIfNotApplicable returns true, both the rating and
 * the button stay hidden.
 */
package sollato

import android.content.res.Resources
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.common.DateUtils
import app.photo.files.AppUtils
import app.photo.files.formatTimestamp
import app.photo.files.getColorStateList
import app.photo.files.getColorValue
import app.photo.files.getContext
import app.photo.files.dpToPx
import app.prefs.AppPreferences
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.StringIds2
import list.BaseViewHolder
import ru.belrolia.iwayapp.databinding.ItemCompleteTripBinding
import ru.belrolia.iwayapp.databinding.ItemListAddressBinding
import ru.belrolia.iwayapp.domain.model.trip.Route
import ru.belrolia.iwayapp.domain.model.trip.Trip
import java.util.Locale
import kotlin.math.floor

class CompleteTripViewHolder(private val binding: ItemCompleteTripBinding) :
    BaseViewHolder<Any?>(binding) {

    /**
     * The cast is unchecked, so an item that is not a Trip throws ClassCastException.
     */
    override fun bind(item: Any?) {
        bind(item as Trip)
    }

    fun bind(item: Trip) {
        bindRoute(item)
        bindTripInfo(binding, item)
        updateAssessment(binding, item)
        // This runs after bindTripInfo, so for a cancelled status the button hidden there is shown
        // again if assessment is 0 and canReview is true.
        updateReviewButton(item)
    }

    private fun updateAssessment(
        binding: ItemCompleteTripBinding,
        trip: Trip
    ) {
        if (hideIfNotApplicable(trip)) return
        // A nonzero assessment shows stars and sets canReview to false on the Trip object itself,
        // so later binds of the same instance keep the button hidden.
        if (trip.assessment != 0) {
            showStars(trip.assessment)
            trip.canReview = false
            updateReviewButton(trip)
            return
        }
        // Assessment 0 means the trip is unrated, so the stars are hidden and the button is left
        // to updateReviewButton.
        binding.transferRaiting.visibility = View.GONE
    }

    private fun bindTripInfo(
        binding: ItemCompleteTripBinding,
        trip: Trip
    ) {
        val context = itemView.context
        val stringBuilder = buildTripNumberText(trip)
        stringBuilder.append(" ")
        // Only the language "ru" picks titleRu; every other locale uses titleEn. A missing car
        // class gives an empty title.
        val isRussian = Locale.getDefault().language == "ru"
        val carTypeName = if (isRussian) {
            trip.carClass?.titleRu.orEmpty()
        } else {
            trip.carClass?.titleEn.orEmpty()
        }

        // A blank title is appended as is, so the info line is the number text plus a trailing
        // space, with no class part.
        val formatClassCar = if (carTypeName.isNotBlank())
            context.getString(StringIds2.format_class_car, carTypeName)
        else carTypeName
        stringBuilder.append(formatClassCar)

        binding.transferInfo.text = stringBuilder.toString()

        // Status 6 or 7 shows the completed label in normal gunsmoke text. Status 8 or 10 shows a
        // bold cancelled label and hides the rate button. Any other status hides the label.
        when (trip.status) {
            6, 7 -> {
                binding.transferStatus.text = context.getString(StringIds2.label_trip_info_completed)
                binding.transferStatus.visibility = View.VISIBLE
                binding.transferStatus.setTextColor(AppUtils.getColor(context, ColorRes.gunsmoke))
                binding.transferStatus.setTypeface(null, Typeface.NORMAL)
            }
            8, 10 -> {
                binding.transferStatus.text =
                    context.getString(StringIds2.label_trip_info_cancelled)
                binding.transferStatus.visibility = View.VISIBLE
                binding.transferStatus.setTextColor(AppUtils.getColor(context, ColorRes.background_unread_badge))
                binding.transferStatus.setTypeface(null, Typeface.BOLD)
                binding.rateTransfer.visibility = View.GONE
            }
            else -> binding.transferStatus.visibility = View.GONE
        }
    }

    private fun updateReviewButton(trip: Trip) {
        if (hideIfNotApplicable(trip)) return
        // The button appears only for an unrated trip whose canReview is true.
        if (trip.assessment != 0) {
            binding.rateTransfer.visibility = View.GONE
        } else if (trip.canReview) {
            binding.rateTransfer.visibility = View.VISIBLE
        } else {
            binding.rateTransfer.visibility = View.GONE
        }
    }

    private fun bindLeaseTime(trip: Trip) {
        // A null tripTimeFloat adds no lease row.
        val tripTimeFloat = trip.tripTimeFloat ?: return

        val trimmedTime = tripTimeFloat.toFloat()
        val resources: Resources = itemView.context.resources

        // converting to minutes
        val timeInMinutes = floor(trimmedTime * 60).toInt()
        // calculating hours
        val hours = timeInMinutes / 60
        // calculating minutes
        val minutes = timeInMinutes - hours * 60
        val leaseText = resources.getString(StringIds2.trip_lease_text)

        var text = ""
        // When hours or minutes is nonzero, exactly one of the three branches sets the text. When
        // both are zero the text stays empty, but the row is still added. getQuantityString picks
        // the plural form from each count.
        if (hours != 0 && minutes == 0) {
            text = String.format(
                "%s %s",
                resources.getQuantityString(StringIds.trip_lease, hours, hours),
                leaseText
            )
        }

        if (minutes != 0 && hours == 0) {
            text = String.format(
                "%s %s",
                resources.getQuantityString(StringIds.trip_lease_minute, minutes, minutes),
                leaseText
            )
        }

        if (hours != 0 && minutes != 0) {
            text = String.format(
                "%s %s %s",
                resources.getQuantityString(StringIds.trip_lease, hours, hours),
                resources.getQuantityString(StringIds.trip_lease_minute, minutes, minutes),
                leaseText
            )
        }

        // The row is inflated without a parent, so addView gives it the container's default layout
        // params. The MarginLayoutParams cast relies on bottomAddressList producing that type.
        val subBinding = ItemListAddressBinding
            .inflate(LayoutInflater.from(binding.getContext()))
        subBinding.iconTransferType.setImageResource(DrawableIds.ic_clocks)
        subBinding.iconTransferType.imageTintList = subBinding.getColorStateList(ColorRes.jade)
        subBinding.addressText.text = text
        subBinding.addressText.setTextColor(subBinding.getColorValue(ColorRes.jade))
        binding.bottomAddressList.addView(subBinding.root)
        val params: ViewGroup.MarginLayoutParams =
            subBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Puts an 8 dp gap above each appended row.
        params.topMargin = dpToPx(8)
        subBinding.root.layoutParams = params
    }

    private fun showStars(assessment: Int) {
        binding.transferRaiting.visibility = View.VISIBLE
        binding.rateTransfer.visibility = View.GONE
        // Values 1 to 5 each load their own star drawable, and !! requires that load to succeed.
        // Any other value hides the rating view.
        when (assessment) {
            1 -> binding.transferRaiting.setImageDrawable(
                VectorDrawableCompat.create(
                    binding.root.resources,
                    DrawableIds.ic_star1,
                    null
                )!!
            )
            2 -> binding.transferRaiting.setImageDrawable(
                VectorDrawableCompat.create(
                    binding.root.resources,
                    DrawableIds.ic_star2,
                    null
                )!!
            )
            3 -> binding.transferRaiting.setImageDrawable(
                VectorDrawableCompat.create(
                    binding.root.resources,
                    DrawableIds.ic_star3,
                    null
                )!!
            )
            4 -> binding.transferRaiting.setImageDrawable(
                VectorDrawableCompat.create(
                    binding.root.resources,
                    DrawableIds.ic_star4,
                    null
                )!!
            )
            5 -> binding.transferRaiting.setImageDrawable(
                VectorDrawableCompat.create(
                    binding.root.resources,
                    DrawableIds.ic_star5,
                    null
                )!!
            )
            else -> binding.transferRaiting.visibility = View.GONE
        }
    }

    private fun addRouteRows(list: List<Route>) {
        // Fewer than two routes adds nothing. The first route is left out, and the rest are sorted
        // by order.
        if (list.size >= 2) {
            val remainingRoutes = list.subList(1, list.size).sortedWith(RouteOrderComparator())
            remainingRoutes.forEachIndexed { index, route ->
                val subBinding = ItemListAddressBinding
                    .inflate(LayoutInflater.from(binding.getContext()))
                subBinding.addressText.text = route.address
                subBinding.iconTransferType.setImageResource(
                    when (index) {
                        remainingRoutes.lastIndex -> DrawableIds.ic_flag_double_dots
                        0 -> DrawableIds.ic_one_circle_v2
                        1 -> DrawableIds.ic_two_circle_v2
                        2 -> DrawableIds.ic_three_circle_v2
                        else -> DrawableIds.ic_flag_double_dots
                    }
                )
                // The sub address line is hidden on every route row.
                subBinding.subAddressText.visibility = View.GONE
                binding.bottomAddressList.addView(subBinding.root)
                val params: ViewGroup.MarginLayoutParams =
                    subBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = dpToPx(8)
                subBinding.root.layoutParams = params
            }
        }
    }

    class RouteOrderComparator : Comparator<Route> {
        /**
         * Sorts ascending by order; compareValues places a null before any non-null value.
         */
        override fun compare(r1: Route, r2: Route): Int = compareValues(r1.order, r2.order)
    }

    private fun bindRoute(trip: Trip) {
        val timeText = binding.timeText
        // Clearing is required because addRouteRows and bindLeaseTime only append, and this holder
        // is reused across trips.
        binding.bottomAddressList.removeAllViews()
        var timeLine: String? = ""
        // Type 1 adds route rows, type 2 adds the lease row, and type 3 adds route rows and then
        // the lease row. Any other type sets neither the address text nor the sub text.
        when (trip.type) {
            1 -> { // route
                binding.fromText.text = trip.startAddress()
                binding.startSubText.text = ""
                binding.startSubText.visibility = View.GONE
                trip.routes?.let {
                    addRouteRows(it)
                }
            }
            2 -> { // rent
                binding.fromText.text = trip.startAddress()
                binding.startSubText.text = ""
                binding.startSubText.visibility = View.GONE
                bindLeaseTime(trip)
            }
            3 -> { // ride & rent
                binding.fromText.text = trip.startAddress()
                binding.startSubText.text = ""
                binding.startSubText.visibility = View.GONE
                trip.routes?.let {
                    addRouteRows(it)
                }
                bindLeaseTime(trip)
            }
        }

        // When isStartTimeWrong is false, startTime is asserted non-null and formatted from the
        // empty timeLine. Otherwise a fixed value is formatted instead.
        if (!trip.isStartTimeWrong()) {
            val context = itemView.context
            timeLine = formatTimestamp(timeLine, context, trip.startTime!!)
        } else {
            timeLine = DateUtils.instance.formatDateTime(25200)
        }
        // The time is always drawn bold and black, whichever branch produced it.
        timeText.setTypeface(null, Typeface.BOLD)
        timeText.text = timeLine
        timeText.setTextColor(AppUtils.getColor(binding.getContext(), ColorRes.black))
    }

    // Hides the rating and the review button for trips that must not be rated
    private fun hideIfNotApplicable(trip: Trip): Boolean {
        if (AppPreferences.isPhoneInTrip(trip)) {
            binding.transferRaiting.visibility = View.GONE
            binding.rateTransfer.visibility = View.GONE
            // Returning true tells both callers to skip their own visibility logic.
            return true
        }
        return false
    }

    /**
     * Each call replaces the previous listener on rateTransfer, so the adapter's call on every
     * bind keeps it pointed at the current trip.
     */
    fun setOnClickAssessment(onClickAssessment: () -> Unit) {
        binding.rateTransfer.setOnClickListener {
            onClickAssessment()
        }
    }

    /**
     * Type 1 and unknown types use the transfer number format, type 2 uses the rent format, and
     * type 3 uses ride_and_rent. Each inserts trip.number, and the builder is returned so
     * bindTripInfo can append the car class.
     */
    private fun buildTripNumberText(trip: Trip): StringBuilder {
        val stringBuilder = StringBuilder()
        when (trip.type) {
            1 -> {
                stringBuilder.append(
                    itemView.context.getString(
                        StringIds2.format_transfer_number,
                        trip.number
                    )
                )
                return stringBuilder
            }
            2 -> {
                stringBuilder.append(
                    itemView.context.getString(
                        StringIds2.format_rent_number,
                        trip.number
                    )
                )
                return stringBuilder
            }
            3 -> {
                stringBuilder.append(
                    itemView.context.getString(
                        StringIds2.ride_and_rent,
                        trip.number
                    )
                )
                return stringBuilder
            }
            else -> {
                stringBuilder.append(
                    itemView.context.getString(
                        StringIds2.format_transfer_number,
                        trip.number
                    )
                )
                return stringBuilder
            }
        }
    }
}
