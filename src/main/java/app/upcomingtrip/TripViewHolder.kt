/*
 * Renders one upcoming-trip row. bind sets the date and start address, then rebuilds
 * bottomAddressList: it clears the list, adds one address row per route stop after the first, then
 * a duration row if tripTimeFloat is set. Last, it writes the trip number and car class. Route and
 * duration rows use the same address layout and take the companion margin through dpToPx as their
 * top margin.
 */
package app.upcomingtrip

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import app.common.DateUtils

import app.photo.files.dpToPx
import app.photo.files.formatTimestamp
import app.photo.files.getColorStateList
import app.photo.files.getContext

import java.util.Locale

import kotlin.math.floor

import list.BaseViewHolder

import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.ItemListAddressBinding
import ru.belrolia.iwayapp.databinding.ItemUpcomingTripBinding
import ru.belrolia.iwayapp.domain.model.trip.Route
import ru.belrolia.iwayapp.domain.model.trip.Trip

class TripViewHolder(
    private val binding: ItemUpcomingTripBinding,
) : BaseViewHolder<Trip>(binding) {

    override fun bind(item: Trip) {
        bindTrip(item)
    }

    private fun bindTrip(item: Trip) = with(binding) {
        // startTime!! needs isStartTimeWrong to be true whenever startTime is null, or bind
        // throws. When it is true, DateUtils formats the fixed value 7 * 3600 = 25200 instead.
        dateText.text =
            if (!item.isStartTimeWrong())
                formatTimestamp(String(),
                    itemView.context,
                    item.startTime!!,
                )
            else {
                DateUtils.instance.formatDateTime(7 * 3_600L)
            }
        fromText.text = item.startAddress()

        // Cleared on every bind, before bindDuration, so a recycled row keeps no old rows and the
        // duration row ends up after the route rows.
        binding.bottomAddressList.removeAllViews()
        item.routes?.let {
            bindRoutes(it)
        }

        item.tripTimeFloat?.let {
            bindDuration(it)
        }

        bindCarInfo(item)
    }

    /**
     * duration is in hours and is floored to whole minutes. Example: 2.5 gives 150 minutes, so
     * hours 2 and loftMinutes 30, and the third branch runs. 1.0 gives 60, which is 1 hour with 0
     * left over, so only the first branch runs.
     */
    private fun bindDuration(duration: Float) {
        val mContext = binding.getContext().resources
        val hoursExact = duration
        val hoursAndMinutes = hoursExact * 60
        val minutes = floor(hoursAndMinutes).toInt()
        val hours = minutes / 60
        val loftMinutes = minutes - hours * 60
        val leanRes = mContext.getString(R.string.trip_lease_text)

        // Under one minute, for example 0.01 hours, both parts are 0, no branch runs, and the
        // clock row is still added with empty text.
        var text = ""
        if (hours != 0 && loftMinutes == 0) {
            text = mContext.getQuantityString(R.plurals.trip_lease, hours, hours)
            text = String.format("%s %s", text, leanRes)
        }
        if (loftMinutes != 0 && hours == 0) {
            text = mContext.getQuantityString(
                R.plurals.trip_lease_minute,
                loftMinutes,
                loftMinutes
            )
            text = String.format("%s %s", text, leanRes)
        }

        if (hours != 0 && loftMinutes != 0) {
            text = mContext.getQuantityString(R.plurals.trip_lease, hours, hours)
            val minutes = mContext.getQuantityString(
                R.plurals.trip_lease_minute,
                loftMinutes,
                loftMinutes
            )
            text = String.format(
                "%s %s %s",
                text,
                minutes,
                leanRes
            )
        }

        // This local binding shadows the holder's field, so the holder's own binding is reached as
        // this.binding. The row is inflated without a parent, so its margin can only be set after
        // addView gives it layout params.
        val binding = ItemListAddressBinding.bind(
            LayoutInflater.from(this.binding.getContext()).inflate(R.layout.item_list_address, null)
        )
        binding.iconTransferType.run {
            setImageResource(R.drawable.ic_clocks)
            imageTintList =
                binding.getColorStateList(R.color.jade)
        }
        binding.addressText.text = text
        binding.addressText.setTextColor(binding.root.context.getColor(R.color.jade))
        this.binding.bottomAddressList.addView(binding.root)
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = margin.dpToPx()
        }
    }

    /**
     * Sorts stops by order using compareValues, which ranks a null order first if the type allows
     * null.
     */
    private class RouteOrderComparator: Comparator<Route> {
        override fun compare(route: Route, route2: Route): Int {
            return compareValues(route.order, route2.order)
        }
    }

    private fun bindRoutes(routes: List<Route>) = with(binding) {
        // With fewer than two points there is only the departure point, which is skipped, so no
        // rows are added.
        if (routes.size < 2) {
            return@with
        }

        val inflater = LayoutInflater.from(getContext())

        // skip the first point, because it is depart address
        val newRoutes = routes.subList(1, routes.size).sortedWith(RouteOrderComparator())
        newRoutes
            .forEachIndexed { index, route ->
                val routeBinding = ItemListAddressBinding.inflate(inflater)
                routeBinding.addressText.text = route.address

                // The last stop always gets the flag, even at index 0 to 2. Earlier stops get
                // numbered circles for the first three. Example: 3 stops show one, two, flag; 5
                // stops show one, two, three, flag, flag.
                routeBinding.iconTransferType.setImageResource(
                    when {
                        index == newRoutes.lastIndex -> R.drawable.ic_flag_double_dots
                        index == 0 -> R.drawable.ic_one_circle_v2
                        index == 1 -> R.drawable.ic_two_circle_v2
                        index == 2 -> R.drawable.ic_three_circle_v2
                        else -> R.drawable.ic_flag_double_dots
                    }
                )

                routeBinding.subAddressText.isVisible = false
                this@with.bottomAddressList.addView(routeBinding.root)
                routeBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = margin.dpToPx()
                }
            }
    }

    /**
     * Uses the Russian class title only when the default locale's language is "ru". A missing
     * class or title leaves carClass empty, so the text is the number followed by a space.
     */
    private fun bindCarInfo(trip: Trip) = with(binding) {
        val number = formatTripNumber(getContext(), trip)
        var carClass =
            if (Locale.getDefault().language == "ru") trip.carClass?.titleRu.orEmpty()
            else trip.carClass?.titleEn.orEmpty()
        if (carClass.isNotBlank()) {
            carClass = getContext().getString(R.string.format_class_car, carClass)
        }
        transferInfo.text =
            "$number $carClass"
    }

    /**
     * Type 2 picks the rent format and 3 picks ride_and_rent; every other value uses the transfer
     * format.
     */
    private fun formatTripNumber(context: Context, trip: Trip): String =
        when (trip.type) {
            2 -> context.getString(
                R.string.format_rent_number,
                trip.number,
            )
            3 -> context.getString(
                R.string.ride_and_rent,
                trip.number
            )
            else -> context.getString(
                R.string.format_transfer_number,
                trip.number,
            )
        }

    companion object {
        private const val margin = 8
    }
}
