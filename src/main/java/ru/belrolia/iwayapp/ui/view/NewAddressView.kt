/*
 * Fills one row of a route or booking address list from a shared layout. Each bind method inflates
 * view_new_address into this view, keeps the resulting binding, then sets the icon, title and an
 * optional subtitle. bindRoute also wires a meeting-point button and a tap on the row through the
 * given listener. Icons come from resolveIcon, which depends only on the row's position and the
 * list size.
 */
package ru.belrolia.iwayapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.common.DateParser
import paging.GetFormattedPriceUseCase
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import ru.belrolia.iwayapp.databinding.ViewNewAddressBinding
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.domain.model.trip.Route
import ru.belrolia.iwayapp.domain.model.trip.Trip

class NewAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewNewAddressBinding

    /**
     * The type argument is not read. The size - 1 branch is checked first, so the last row always
     * gets the double-dot flag, even a one-row list at position 0. For example, with size 3,
     * positions 0, 1 and 2 give the empty flag, the one circle and the double dots. Positions
     * above 3 that are not last also fall to the double dots.
     */
    private fun resolveIcon(type: Long, position: Int, size: Int): Int = when (position) {
        size - 1 -> DrawableIds.ic_flag_double_dots
        0 -> DrawableIds.ic_flag_empty_v2
        1 -> DrawableIds.ic_one_circle_v2
        2 -> DrawableIds.ic_two_circle_v2
        3 -> DrawableIds.ic_three_circle_v2
        else -> DrawableIds.ic_flag_double_dots
    }

    fun bindRoute(
            position: Int,
            size: Int,
            route: Route,
            tapListener: GetFormattedPriceUseCase,
            trip: Trip
    ) {
        binding = ViewNewAddressBinding.bind(View.inflate(context, LayoutIds.view_new_address, this))
        val arrivalTo = trip.arrivalTo
        val departureFrom = trip.departureFrom
        with(binding) {
            // The button shows only when the route has a meeting point and the trip is neither
            // complete nor cancelled.
            route.meetingPoint?.apply {
                if (!trip.isCompleteOrIsCancel()) {
                    buttonMeetingPoint.isVisible = true
                    buttonMeetingPoint.isVisible = true
                    buttonMeetingPoint.setOnClickListener {
                        tapListener.onMeetingPointClick(route.meetingPoint, trip.id)
                    }
                } else {
                    buttonMeetingPoint.isVisible = false
                }
            } ?: kotlin.run { buttonMeetingPoint.isVisible = false }
            val routeType = route.placeType
            val icon = this@NewAddressView.resolveIcon(routeType, position, size)
            addressIcon.setImageDrawable(
                VectorDrawableCompat.create(resources, icon, null)
            )
            addressTitle.text = route.address
            with(addressSubtitle) {
                // For place types 2 and 3, the first row shows arrivalTo and the last row of
                // trip.routes shows departureFrom. If one row is both, departureFrom wins because
                // it is set second. Otherwise the subtitle keeps its layout visibility.
                if (routeType == 2L ||
                        routeType == 3L) {
                    if (position == 0 && !arrivalTo.isNullOrEmpty()) {
                        text = arrivalTo
                        isVisible = true
                    }
                    val routes = trip.routes
                    if (routes != null && position == routes.size - 1 && !departureFrom.isNullOrEmpty()) {
                        text = departureFrom
                        isVisible = true
                    }
                }
            }
            // Taps reach the listener only for tappable routes that have a location.
            if (!DateParser.isNotTappable(route))
                root.setOnClickListener { route.location?.let { tapListener.onLocationClick(it) } }
        }
    }

    fun bindTime(time: String) {
        binding = ViewNewAddressBinding.bind(View.inflate(context, LayoutIds.view_new_address, this))

        with(binding) {
            val icon: Int = DrawableIds.ic_clock_time
            addressIcon.setImageDrawable(VectorDrawableCompat.create(resources, icon, null))
            addressTitle.text = time
            addressTitle.setTextColor(context.getColor(ColorRes.jade))
        }
    }

    fun bindBooking(position: Int, size: Int, book: MyBooking?, subAddress: String?) {
        binding = ViewNewAddressBinding.bind(View.inflate(context, LayoutIds.view_new_address, this))
        with(binding) {

            if (position == 0) {
                // Throws if book, its start place or the place type is null.
                val type = book!!.startPlace!!.type!!.toLong()
                val icon: Int = resolveIcon(type, position, size)
                addressIcon.setImageDrawable(VectorDrawableCompat.create(resources, icon, null))
                addressTitle.text = book.buildFromAddress()
                // Type 1 places and bookings without an arrival date get no subtitle.
                if (!book.dateArrival.isNullOrEmpty() && type != 1L) {
                    val name = when (type) {
                        2L -> book.arrivalNumber ?: ""
                        3L -> book.arrivalNumber ?: ""
                        else -> book.arrivalNumber ?: ""
                    }
                    if (name.isNotEmpty()) {
                        addressSubtitle.isVisible = true
                        addressSubtitle.text = name.trim()
                    }
                }
            }

            // Middle rows use the caller's subAddress. resolveIcon is passed 1 as the type, which
            // it ignores.
            if (position in 1 until size - 1) {
                val icon: Int = resolveIcon(1, position, size)
                addressIcon.setImageDrawable(VectorDrawableCompat.create(resources, icon, null))
                addressTitle.text = subAddress
            }

            // With size 1, both the first and the last block run for position 0, and this block
            // overwrites the icon and title.
            if (position == size - 1) {
                val type = book!!.finishPlace!!.type!!.toLong()
                val icon: Int = resolveIcon(type, position, size)
                addressIcon.setImageDrawable(VectorDrawableCompat.create(resources, icon, null))
                addressTitle.text = book.buildToAddress()
                if (!book.departureNumber.isNullOrBlank()) {
                    addressSubtitle.isVisible = true
                    addressSubtitle.text = book.departureNumber!!.trim()
                }
            }
        }
    }
}
