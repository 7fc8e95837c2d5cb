/*
 * Shows one transfer's details. onViewCreated binds the layout and asks the view model to load the
 * trip by the id held in the fragment arguments. The four observers set in onViewModelReady then
 * fill the trip, status, driver, car and review cards as each value arrives. Two global layout
 * listeners, nested in the fragment and given once set to true, read its binding and private
 * sizing fields to place the bottom sheet under the toolbar and to size its peek height and the
 * loading container. The argument reader objects back the fragment's properties with its arguments
 * bundle, keyed by property name.
 */
package app.transfer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.photo.files.dpToPx
import app.photo.files.putAnyToBundle
import app.resources.LayoutIds
import app.resources.StringIds2
import app.ui.base.BaseViewModelFragment
import app.ui.items.CurrentTripItem
import java.util.Locale
import paging.GetFormattedPriceUseCase
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Point
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.ui.view.NewAddressView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import list.ItemEventObserver
import ru.belrolia.iwayapp.databinding.FragmentTransferDetailsBinding
import ru.belrolia.iwayapp.domain.model.trip.Route
import kotlin.reflect.KProperty

class TransferDetailsFragment : BaseViewModelFragment<TransferDetailsViewModel>(
    TransferDetailsViewModel::class, LayoutIds.fragment_transfer_details
), GetFormattedPriceUseCase {

    /**
     * Read only by BottomSheetLayoutListener: while true, it updates the peek height and lets
     * sheetState choose the loading container's height.
     */
    private var sheetExpanded: Boolean = true

    private var _binding: FragmentTransferDetailsBinding? = null
    /**
     * Non-null only from onViewCreated until onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding: FragmentTransferDetailsBinding get() = _binding!!

    /**
     * Extra offsets subtracted alongside the toolbar height in both layout listeners;
     * bottomPadding also becomes the loading container's bottom padding.
     */
    private var toolbarHeight = 0
    private var bottomPadding = 0

    /**
     * Each delegate reads and writes the arguments entry named after the property, so tripId comes
     * from the "tripId" key that newInstance stores.
     */
    var tripId: Long by LongArgumentReader
    var isPastTrip: Boolean by BooleanArgumentReader
    var isShared: Boolean by BooleanArgumentReaderB
    var isCancelled: Boolean by BooleanArgumentReaderC
    var paymentId: String by StringArgumentReader

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * With the default collapsed state, BottomSheetLayoutListener sizes the loading container to
     * the sheet's peek height whenever a behavior is set.
     */
    private var sheetState: Int = BottomSheetBehavior.STATE_COLLAPSED

    companion object {
        /** Each value is stored in the arguments under its parameter name. */
        fun newInstance(tripId: Long, param: Int = 0, isPastTrip: Boolean = false, isShared: Boolean = false,
                        fromPush: Boolean = false, messageId: String = ""): TransferDetailsFragment =
            TransferDetailsFragment().apply {
                // The keys tripId, isPastTrip and isShared match the delegated property names,
                // which is how those properties read these values back.
                arguments = bundleOf("tripId" to tripId, "param" to param, "isPastTrip" to isPastTrip,
                    "isShared" to isShared, "fromPush" to fromPush, "messageId" to messageId)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set first: onViewModelReady (in super) observes into it.
        _binding = FragmentTransferDetailsBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // Each listener leaves after its first pass, while the binding is set.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(RootLayoutListener(true, binding.root, this))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(true, binding.root, this))
        binding.backButton.setOnClickListener { viewModel.goBack() }
        // Uses the tripId argument; results reach the screen through the trip, driver, car and
        // assessment observers.
        viewModel.loadTrip(tripId)
    }

    override fun onDestroyView() {
        // Cleared here, so binding throws from this point until the next onViewCreated.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewModelReady() {
        // Observers tied to viewLifecycleOwner stop when the view is destroyed, matching the span
        // in which binding is valid.
        viewModel.trip.observe(viewLifecycleOwner) { bindTrip(it) }
        viewModel.driver.observe(viewLifecycleOwner) { bindDriver(it) }
        viewModel.car.observe(viewLifecycleOwner) { bindCar(it) }
        viewModel.assessment.observe(viewLifecycleOwner) { bindAssessment(it) }
    }

    /** Number, time and route of the trip; its car class until the car itself is known. */
    private fun bindTrip(trip: Trip) = with(binding) {
        // Hiding the loading container also stops BottomSheetLayoutListener from resizing it,
        // since that happens only while the container is visible.
        loadingContainer.visibility = View.GONE
        titleBook.text = getString(StringIds2.format_transfer_number, trip.number.toString())
        timeText.text = trip.startTime
        // The driver may not be loaded yet, so the status is drawn with the current driver value,
        // possibly null; bindDriver redraws it when the driver arrives.
        bindStatus(trip, viewModel.driver.value)
        // A null route list gives no stops; sortedWith is stable, so routes with equal order keep
        // their list order.
        val routes = trip.routes.orEmpty().sortedWith(RouteOrderComparator())
        // Rebuilt from scratch on each trip emission so stop views never pile up.
        bottomAddressList.removeAllViews()
        routes.forEachIndexed { position, route ->
            bottomAddressList.addView(NewAddressView(requireContext()).apply {
                bindRoute(position, routes.size, route, this@TransferDetailsFragment, trip)
            })
        }
        notesText.text = trip.comment
        // A null or blank comment hides the whole notes block.
        notesLayout.visibility = if (trip.comment.isNullOrBlank()) View.GONE else View.VISIBLE
        // Only a Russian default locale gets the Russian title; any other language gets the
        // English one, and a missing car class leaves the text empty. bindCar reuses this text for
        // the car's class.
        tripCarEmptyContainer.brandClassEmpty.text =
            if (Locale.getDefault().language == "ru") trip.carClass?.titleRu else trip.carClass?.titleEn
    }

    /** The driver's name and rating on the car card; chat while the trip's chat is open, its history after. */
    private fun bindDriver(driver: Driver) = with(binding) {
        tripCarContainer.driverName.text = driver.getFullName()
        tripCarContainer.ratingCar.text = driver.rating?.toString()
        // Without a loaded trip the method stops after name and rating, leaving status and buttons
        // untouched until the driver is emitted again.
        val trip = viewModel.trip.value ?: return@with
        bindStatus(trip, driver)
        buttonsLayout.visibility = View.VISIBLE
        // driverActiveChat picks the button set: true shows chat and call, false shows only chat
        // history; both chat buttons open the same chat.
        detailButtonsContainer.buttonChat.visibility = if (trip.driverActiveChat) View.VISIBLE else View.GONE
        detailButtonsContainer.buttonChatHistory.visibility = if (trip.driverActiveChat) View.GONE else View.VISIBLE
        detailButtonsContainer.buttonCall.visibility = if (trip.driverActiveChat) View.VISIBLE else View.GONE
        detailButtonsContainer.buttonChat.setOnClickListener { viewModel.openChat(trip, driver) }
        detailButtonsContainer.buttonChatHistory.setOnClickListener { viewModel.openChat(trip, driver) }
        detailButtonsContainer.buttonCall.setOnClickListener { viewModel.callDriver(driver) }
    }

    /** A finished or cancelled trip says so, as its history row does; any other its ride card's status. */
    private fun bindStatus(trip: Trip, driver: Driver?) = with(binding.tripStatusNotification) {
        visibility = View.VISIBLE
        // Completion is checked first, so a trip reporting both complete and cancelled shows as
        // completed.
        when {
            trip.isComplete() -> setText(StringIds2.label_trip_info_completed)
            trip.isCancel() -> setText(StringIds2.label_trip_info_cancelled)
            else -> CurrentTripItem.bindStatusText(trip, driver, this)
        }
    }

    /** The stars that open the review screen with the chosen rating, or the review given: its rating and comment. */
    private fun bindAssessment(state: AssessmentState) = with(binding) {
        // The stars are shown only while the trip has no rating.
        feedbackHeaderLayout.root.visibility = if (state is AssessmentState.NotRatedState) View.VISIBLE else View.GONE
        // The listener is set again on each emission; fromUser filters out changes made from code,
        // so only a user's tap opens the review with that rating.
        feedbackHeaderLayout.fb5StatusRatingBar.setOnRatingChangeListener { _, rating, fromUser ->
            if (fromUser) viewModel.openReview(rating)
        }
        // A state that is neither rated nor not rated hides both blocks.
        feedbackLayout.visibility = if (state is AssessmentState.RatedState) View.VISIBLE else View.GONE
        if (state is AssessmentState.RatedState) {
            feedbackContent.assessmentRatingBar.rating = state.assessment.assessment.toFloat()
            feedbackContent.assessmentComment.text = state.assessment.comment
        }
    }

    private fun bindCar(car: Car) = with(binding) {
        // Swaps the empty car placeholder for the filled car card.
        tripCarEmptyContainer.root.visibility = View.GONE
        tripCarContainer.root.visibility = View.VISIBLE
        // A missing brand or model is dropped before joining: brand X with no model gives X, and
        // neither gives an empty string.
        tripCarContainer.nameCar.text = listOfNotNull(car.brandName, car.modelName).joinToString(" ")
        tripCarContainer.numberCar.text = car.number?.uppercase()
        // Prefers the localized class title that bindTrip wrote into the placeholder; when that
        // text is empty, such as after a trip with no car class, the car's own className is used.
        tripCarContainer.classCar.text = tripCarEmptyContainer.brandClassEmpty.text.ifEmpty { car.className }
    }

    override fun onMeetingPointClick(meetingPoint: String?, tripId: Long) {
        // A null meeting point is ignored; otherwise it is opened together with the given trip id.
        meetingPoint?.let { viewModel.openMeetingPoint(it, tripId) }
    }

    /** The screen shows no map, so a tap on a stop's location does nothing. */
    override fun onLocationClick(location: Point) {
    }

    // Pushes the bottom sheet below the toolbar once the root layout is visible.
    class RootLayoutListener(private val once: Boolean, private val anchor: View, private val fragment: TransferDetailsFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (once) {
                // With once set, the listener removes itself at the start of its first call, so it
                // runs a single time even if the root is not visible yet.
                anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            fragment.binding.root.run {
                if (visibility == View.VISIBLE) {
                    // Example: toolbar 168 px, toolbarHeight 0 and 12 dp at density 3 (36 px) give
                    // 204.
                    val customMargin = fragment.binding.toolbarLayout.height + fragment.toolbarHeight + dpToPx(12)

                    fragment.binding.rootBottomSheet.run {
                        // When the current top margin differs from customMargin, the margin
                        // becomes customMargin plus 8 dp: 228 px in the example.
                        if (((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) != customMargin) {
                            val params = layoutParams as ViewGroup.MarginLayoutParams
                            params.topMargin = customMargin + dpToPx(8)
                            layoutParams = params
                        }
                    }

                    // With once false, this line makes the first visible layout the last one
                    // handled.
                    fragment.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this@RootLayoutListener)
                }
            }
        }

    }

    // Keeps the sheet's peek height and the loading container's size in line with the current layout.
    class BottomSheetLayoutListener(private val once: Boolean, private val anchor: View, private val fragment: TransferDetailsFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (once) {
                anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            fragment.binding.run {
                // The peek height is recomputed only once the car card is at least twice
                // bottomPadding tall.
                if (tripCarLayout.height >= fragment.bottomPadding * 2) {
                    // Starts from the scroll view's top padding. With the review stars shown, it
                    // adds the half-expanded view and the stars with their margins, plus the car
                    // card's margin and paddings but not its height. Otherwise it adds the card's
                    // full height, paddings and bottom margin minus half its radius: 24 + 300 + 16
                    // + 16 + 8 - 10 = 354.
                    var customHeight: Int = bottomNestedScrollView.paddingTop

                    if (feedbackHeaderLayout.root.visibility == View.VISIBLE) {
                        customHeight += viewHalfExpanded.height + ((viewHalfExpanded.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                            ?: 0) + feedbackHeaderLayout.root.height + ((feedbackHeaderLayout.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                            ?: 0) + ((tripCarLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                            ?: 0) + tripCarLayout.paddingBottom + tripCarLayout.paddingTop

                    } else {
                        customHeight += tripCarLayout.height + tripCarLayout.paddingTop + tripCarLayout.paddingBottom + ((tripCarLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                            ?: 0) - (tripCarLayout.radius / 2).toInt()
                    }

                    // peekHeight is written only when a behavior is set and the value changes, so
                    // repeated passes with the same value change nothing.
                    if (fragment.sheetExpanded) {
                        fragment.bottomSheetBehavior?.run {
                            if (peekHeight != customHeight) {
                                peekHeight = customHeight
                            }
                        }
                    }

                }

                // Example: root 2000, toolbar 168, offsets 0 give 1832; half-expanded halves it to
                // 916, collapsed with a behavior uses the peek height, e.g. 354, and any other
                // case keeps 1832.
                var height = root.height - toolbarLayout.height - fragment.toolbarHeight - fragment.bottomPadding

                if (fragment.sheetExpanded) {
                    when (fragment.sheetState) {
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> height /= 2
                        BottomSheetBehavior.STATE_COLLAPSED -> fragment.bottomSheetBehavior?.let {
                            height = it.peekHeight
                        }
                    }
                }


                // Height and padding are written only when they differ, so a pass whose values
                // already match triggers no new layout.
                if (loadingContainer.visibility == View.VISIBLE && (loadingContainer.paddingBottom != fragment.bottomPadding
                            || loadingContainer.height != height)) {


                    loadingContainer.updateLayoutParams {
                        this.height = height
                    }
                    loadingContainer.setPadding(loadingContainer.paddingLeft, loadingContainer.paddingTop, loadingContainer.paddingRight, fragment.bottomPadding)
                }
            }
        }

    }
}

object LongArgumentReader {
    inline operator fun <reified R : Fragment> getValue(thisRef: R, property: KProperty<*>): Long {
        // Reads the arguments entry named after the property. A Long is returned, while another
        // type throws ClassCastException naming the property. Missing arguments or a missing entry
        // leave null, which the final cast to Long rejects.
        return thisRef.arguments?.get(property.name)?.run {
            if (this is Long) {
                this
            } else {
                throw ClassCastException("Property for ${property.name} has different class type")
            }
        } as Long
    }

    inline operator fun <reified R : Fragment> setValue(thisRef: R, property: KProperty<*>, value: Long) {
        // Creates the arguments bundle on the first write; the value is then stored under the
        // property's name through putAnyToBundle.
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
    }

}

/**
 * Same read and write contract as LongArgumentReader, for Int values.
 */
object IntArgumentReader {
    inline operator fun <reified R : Fragment> getValue(thisRef: R, property: KProperty<*>): Int {

        return thisRef.arguments?.get(property.name)?.run {
            if (this is Int) {
                this
            } else {
                throw ClassCastException("Property for ${property.name} has different class type")
            }
        } as Int
    }

    inline operator fun <reified R : Fragment> setValue(thisRef: R, property: KProperty<*>, value: Int) {
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
    }

}

/**
 * Same contract as LongArgumentReader, for Boolean values.
 */
object BooleanArgumentReader {
    inline operator fun <reified R : Fragment> getValue(thisRef: R, property: KProperty<*>): Boolean {

        return thisRef.arguments?.get(property.name)?.run {
            if (this is Boolean) {
                this
            } else {
                throw ClassCastException("Property for ${property.name} has different class type")
            }
        } as Boolean
    }

    inline operator fun <reified R : Fragment> setValue(thisRef: R, property: KProperty<*>, value: Boolean) {
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
    }

}

/**
 * Same contract as LongArgumentReader, for Boolean values.
 */
object BooleanArgumentReaderB {
    inline operator fun <reified R : Fragment> getValue(thisRef: R, property: KProperty<*>): Boolean {

        return thisRef.arguments?.get(property.name)?.run {
            if (this is Boolean) {
                this
            } else {
                throw ClassCastException("Property for ${property.name} has different class type")
            }
        } as Boolean
    }

    inline operator fun <reified R : Fragment> setValue(thisRef: R, property: KProperty<*>, value: Boolean) {
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
    }

}

/**
 * Same contract as LongArgumentReader, for Boolean values.
 */
object BooleanArgumentReaderC {
    inline operator fun <reified R : Fragment> getValue(thisRef: R, property: KProperty<*>): Boolean {

        return thisRef.arguments?.get(property.name)?.run {
            if (this is Boolean) {
                this
            } else {
                throw ClassCastException("Property for ${property.name} has different class type")
            }
        } as Boolean
    }

    inline operator fun <reified R : Fragment> setValue(thisRef: R, property: KProperty<*>, value: Boolean) {
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
    }

}

/**
 * Same contract as LongArgumentReader, for String values.
 */
object StringArgumentReader {
    inline operator fun <reified R : Fragment> getValue(thisRef: R, property: KProperty<*>): String {

        return thisRef.arguments?.get(property.name)?.run {
            if (this is String) {
                this
            } else {
                throw ClassCastException("Property for ${property.name} has different class type")
            }
        } as String
    }

    inline operator fun <reified R : Fragment> setValue(thisRef: R, property: KProperty<*>, value: String) {
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
    }

}

class VoidAction : ItemEventObserver<Any>() {
    override fun onReset() {
    }
}

class BooleanAction : ItemEventObserver<Any>() {
    override fun onPayload(value: Any) {
        // The payload must be a Boolean; any other value throws ClassCastException before
        // handleFlag is reached.
        handleFlag(value as Boolean)
    }


    fun handleFlag(status: Boolean) {

    }
}

class RouteOrderComparator() : Comparator<Route> {
    override fun compare(o1: Route, o2: Route): Int {
        // Ascending by order; compareValues puts a null order before any non-null one.
        return compareValues(o1.order, o2.order)
    }

}
