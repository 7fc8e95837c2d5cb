/*
 * Binds one finished or cancelled trip to a list row: start address, extra stops or lease
 * duration, start time, trip number with car class, status label, star rating and a review button.
 * A full bindItem draws every part in a fixed order and then subscribes to subject, whose Boolean
 * values toggle the review button on the main thread. setCar and setAssessment store values and
 * request a partial rebind with a payload marker that bindItemPartial checks. subject must be
 * assigned before the first bind, and the subscription lives in disposables, which is cleared on
 * each full bind and on recycle.
 */
package app.trip.complete

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.common.DateUtils
import app.photo.files.AppUtils
import app.photo.files.dpToPx
import app.photo.files.formatTimestamp
import app.photo.files.getColorStateList
import app.photo.files.getContext2
import app.prefs.AppPreferences
import app.resources.R
import comparison.ComparatorUtils
import disposal.DisposableBag
import items.DiffItem
import logging.Logger2
import mainthread.MainThreadScheduler
import ru.belrolia.iwayapp.databinding.ItemCompleteTripBinding
import ru.belrolia.iwayapp.databinding.ItemListAddressBinding
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.trip.Route
import ru.belrolia.iwayapp.domain.model.trip.Trip
import app.booking3.DisposableUtils
import app.booking3.subscribeBy
import schedulers.SchedulerProvider
import subjects.ValueSubject
import viewbinding.ViewBindingItem
import viewbinding.ViewHolder
import java.util.Locale
import kotlin.math.floor

class CompleteTripItem(
    val trip: Trip
) : ViewBindingItem<ItemCompleteTripBinding>() {

    /**
     * Holds the single subject subscription for the row currently bound to this item.
     */
    private val disposables = DisposableBag()

    /**
     * Locally known rating for this trip; null means none has been set, and any non-zero value
     * hides the review button.
     */
    private var assessment: Int? = null
    /**
     * Last value received from subject; it stays false until the first emission, so the review
     * button is hidden until then.
     */
    private var assessmentEnabled: Boolean = false

    /**
     * Must be assigned before bindItem runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subject: ValueSubject<Boolean>

    var onCarMissing: (CompleteTripItem) -> Unit = { }
    var onReviewClick: (CompleteTripItem) -> Unit = { }

    /**
     * Stored by setCar; null arguments never overwrite it.
     */
    private var car: Car? = null

    override fun getLayoutId(): Int {
        return R.layout.item_complete_trip
    }

    /**
     * Order matters: bindAssessment can hide rateTransfer through bindRating, and bindReviewButton
     * then sets the final visibility of the button.
     */
    override fun bindItem(viewBinding: ItemCompleteTripBinding, position: Int) {
        bindTrip(viewBinding, trip)
        bindCarAndStatus(viewBinding)
        bindAssessment(viewBinding, assessment)
        bindReviewButton(viewBinding)

        // Because this check runs on every full bind, the callback fires again on each full bind
        // until both a car and an assessment have been stored.
        if (car == null || assessment == null) {
            onCarMissing.invoke(this)
        }
        // Each full bind replaces the previous subscription in the bag, and the bag is also cleared
        // on recycle. The review button follows the latest value the subject emits.
        disposables.clear()
        // Subscribing after clear ensures only one listener updates this binding; observeOn main
        // is required because the callback touches views.
        DisposableUtils.addTo(
            subject.subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadScheduler.main())
                .subscribeBy(onError = { err -> Logger2.logError(err) }, onNext = {
                    assessmentEnabled = it
                    bindReviewButton(viewBinding)
                }), disposables
        )
    }

    /**
     * Only the car marker takes the short path; any other payload list, including an
     * assessment-only or empty one, leads to a full bindItem before the assessment check runs.
     */
    override fun bindItemPartial(viewBinding: ItemCompleteTripBinding, position: Int, payloads: List<Any>) {
        if (payloads.contains(ITEM_CAR_INFO_CHANGED)) {
            bindCarAndStatus(viewBinding)
        } else {
            bindItem(viewBinding, position)
        }
        if (payloads.contains(ITEM_ASSESSMENT_INFO_CHANGED)) {
            bindAssessment(viewBinding, assessment)
        }
    }

    override fun onViewRecycled(viewHolder: ViewHolder<ItemCompleteTripBinding>) {
        super.onViewRecycled(viewHolder)
        disposables.clear()
    }

    /**
     * With false here and equals matching only the same instance, items are never matched by
     * identity or content.
     */
    override fun isItemTheSame(other: DiffItem): Boolean {
        return false
    }

    override fun hashCode(): Int {
        return trip.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        return false
    }

    /**
     * A null argument keeps the stored rating but still requests the assessment rebind, so the row
     * is redrawn from the current values.
     */
    fun setAssessment(assessment: Int?) {
        assessment?.let {
            this.assessment = it
            notifyChanged(ITEM_ASSESSMENT_INFO_CHANGED)
        } ?: notifyChanged(ITEM_ASSESSMENT_INFO_CHANGED)
    }

    /**
     * A null car returns early with no rebind request; otherwise the car marker makes
     * bindItemPartial redraw only the number, class and status.
     */
    fun setCar(car: Car?) {
        car ?: return
        this.car = car
        notifyChanged(ITEM_CAR_INFO_CHANGED)
    }

    override fun createBinding(view: View): ItemCompleteTripBinding {
        return ItemCompleteTripBinding.bind(view)
    }

    /**
     * Clearing bottomAddressList first keeps stop and lease rows from piling up when the same view
     * is bound again.
     */
    private fun bindTrip(binding: ItemCompleteTripBinding, trip: Trip) {
        val context2 = binding.getContext2()
        binding.bottomAddressList.removeAllViews()
        // Type 1 adds stop rows, type 2 adds the lease duration row, type 3 adds both; other types
        // leave fromText and startSubText as they were.
        when (trip.type) {
            1 -> {
                binding.fromText.text = trip.startAddress()
                binding.startSubText.text = ""
                binding.startSubText.visibility = View.GONE
                trip.routes?.let { bindRoutes(binding, it) }
            }

            2 -> {
                binding.fromText.text = trip.startAddress()
                binding.startSubText.text = ""
                binding.startSubText.visibility = View.GONE
                bindLeaseTime(binding, trip)
            }

            3 -> {
                binding.fromText.text = trip.startAddress()
                binding.startSubText.text = ""
                binding.startSubText.visibility = View.GONE
                trip.routes?.let { bindRoutes(binding, it) }
                bindLeaseTime(binding, trip)
            }

            else -> {}
        }

        // When the start time is flagged as wrong, a fixed value formatted by DateUtils is shown
        // instead of trip.startTime.
        val formattedTime = if (!trip.isStartTimeWrong()) {
            formatTimestamp(String(), context2, trip.startTime!!)
        } else {
            DateUtils.instance.formatDateTime(25200L)
        }
        // Both branches set typeface and colour, so a recycled view never keeps the style of an
        // earlier trip.
        if (trip.isCancel()) {
            binding.timeText.setTypeface(null, Typeface.NORMAL)
            SpannableString(formattedTime).run {
                // The strikethrough spans the whole formatted string, from index 0 to its length.
                setSpan(StrikethroughSpan(), 0, formattedTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.timeText.setTextColor(AppUtils.getColor(context2, R.color.gunsmoke))
                binding.timeText.text = this
            }
        } else {
            binding.timeText.setTypeface(null, Typeface.BOLD)
            binding.timeText.text = formattedTime
            binding.timeText.setTextColor(AppUtils.getColor(context2, R.color.black))
        }
    }

    private fun bindAssessment(
        binding: ItemCompleteTripBinding,
        assessment: Int?
    ) {
        if (hideIfSpecial(binding)) {
            return
        }
        // The rating is hidden first and shown again only if a rating is drawn below.
        binding.transferRaiting.visibility = View.GONE
        assessment?.let {
            bindRating(binding, assessment)
        }
        // The trip's own rating is drawn after the local one, so when it is non-zero it wins;
        // canReview is also cleared on the shared trip object, which keeps the button hidden on
        // later binds.
        if (trip.assessment != 0) {
            bindRating(binding, trip.assessment)
            trip.canReview = false
            bindReviewButton(binding)
        }
    }

    // Special trips show neither a rating nor the review button
    private fun hideIfSpecial(binding: ItemCompleteTripBinding): Boolean {
        // Both views are hidden before returning true, so callers can simply return.
        return if (AppPreferences.accessors.isPhoneInTrip(trip)) {
            binding.transferRaiting.visibility = View.GONE
            binding.rateTransfer.visibility = View.GONE
            true
        } else {
            false
        }
    }

    private fun bindReviewButton(binding: ItemCompleteTripBinding) {
        if (hideIfSpecial(binding)) {
            return
        }
        // The button needs four things: the subject's latest value is true, a status other than
        // cancelled (8 or 10), no local rating (null or 0), and trip.canReview.
        if (!assessmentEnabled || trip.status == 8 || trip.status == 10) {
            binding.rateTransfer.visibility = View.GONE
            return
        }
        // Only a local rating of null or 0 allows the button; the listener is set each time it is
        // shown and passes this item to onReviewClick.
        if (assessment == null || assessment == 0) {
            if (trip.canReview) {
                binding.rateTransfer.visibility = View.VISIBLE
                binding.rateTransfer.setOnClickListener {
                    onReviewClick.invoke(this)
                }

            } else {
                binding.rateTransfer.visibility = View.GONE
            }
        } else {
            binding.rateTransfer.visibility = View.GONE
        }
    }

    private fun bindRoutes(binding: ItemCompleteTripBinding, routes: List<Route>) {
        // The first route is not drawn as a row; with a single route nothing is added.
        if (routes.size >= 2) {
            // Set the rest of the stops
            val testStationList = routes.subList(1, routes.size).sortedWith(RouteOrderComparator())
            testStationList.forEach {
                val stationLineBinding = ItemListAddressBinding.bind(
                    LayoutInflater.from(binding.getContext2()).inflate(R.layout.item_list_address, null)
                )
                stationLineBinding.addressText.text = it.address
                stationLineBinding.iconTransferType.setImageResource(R.drawable.arrow)
                stationLineBinding.subAddressText.visibility = View.GONE
                // Creating a station line view on screen (it is added in scroll-able list view)
                binding.bottomAddressList.addView(stationLineBinding.root)
            }
        }
    }

    /**
     * Adds one coloured clock row with the duration; nothing is added when tripTimeFloat is null.
     */
    private fun bindLeaseTime(binding: ItemCompleteTripBinding, trip: Trip) {
        val time = trip.tripTimeFloat

        time?.let {
            val res: Resources = binding.getContext2().resources
            // Trip time is given in hours
            val totalMinutes = floor(time * 60).toInt()
            val hours = totalMinutes.div(60)
            val minutes = totalMinutes - hours * 60
            val timeText = res.getString(R.string.trip_lease_text)
            val stationText: String = when (hours) {
                0 -> when (minutes) {
                    // A duration under one minute yields an empty text, but the row is still added
                    // below.
                    0 -> ""
                    else -> {
                        "${res.getQuantityString(R.plurals.trip_lease_minute, minutes, minutes)} $timeText"
                    }
                }

                else -> when (minutes) {
                    0 -> {
                        "${res.getQuantityString(R.plurals.trip_lease, hours, hours)} $timeText"
                    }
                    else -> {
                        "${res.getQuantityString(R.plurals.trip_lease, hours, hours)} ${res.getQuantityString(R.plurals.trip_lease_minute, minutes, minutes)} $timeText"
                    }
                }
            }
            val stationLineBinding = ItemListAddressBinding.bind(
                LayoutInflater.from(binding.getContext2()).inflate(R.layout.item_list_address, null)
            )
            stationLineBinding.iconTransferType.setImageResource(R.drawable.ic_clocks)
            stationLineBinding.iconTransferType.imageTintList =
                stationLineBinding.getColorStateList(R.color.jade)
            stationLineBinding.addressText.text = stationText
            stationLineBinding.addressText.setTextColor(
                stationLineBinding.root.context.getColor(R.color.jade)
            )
            binding.bottomAddressList.addView(stationLineBinding.root)
            // The row was inflated without a parent, so it has no layout params until addView
            // assigns them; the margin must therefore be set after adding it.
            with(stationLineBinding.root) {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = dpToPx(TOP_MARGIN_DP)
                layoutParams = params
            }
        }
    }

    private fun bindRating(binding: ItemCompleteTripBinding, rating: Int) {
        binding.transferRaiting.visibility = View.VISIBLE
        binding.rateTransfer.visibility = View.GONE

        when (rating) {
            0 -> binding.transferRaiting.visibility = View.GONE
            1 -> binding.transferRaiting
                .setImageDrawable(
                    VectorDrawableCompat.create(
                        binding.getContext2().resources,
                        R.drawable.ic_star1,
                        null
                    )!!
                )
            2 -> binding.transferRaiting
                .setImageDrawable(
                    VectorDrawableCompat.create(
                        binding.getContext2().resources,
                        R.drawable.ic_star2,
                        null
                    )!!
                )
            3 -> binding.transferRaiting
                .setImageDrawable(
                    VectorDrawableCompat.create(
                        binding.getContext2().resources,
                        R.drawable.ic_star3,
                        null
                    )!!
                )
            4 -> binding.transferRaiting
                .setImageDrawable(
                    VectorDrawableCompat.create(
                        binding.getContext2().resources,
                        R.drawable.ic_star4,
                        null
                    )!!
                )
            5 -> binding.transferRaiting
                .setImageDrawable(
                    VectorDrawableCompat.create(
                        binding.getContext2().resources,
                        R.drawable.ic_star5,
                        null
                    )!!
                )
            else -> binding.transferRaiting.visibility = View.GONE
        }
    }

    private fun bindCarAndStatus(binding: ItemCompleteTripBinding) {
        val id = formatTripNumber(binding.getContext2(), trip)
        // Uses the Russian class title only when the default locale language is "ru", the English
        // title otherwise.
        val isRussianTrip = (Locale.getDefault().language == "ru")
        var carClass = (if (isRussianTrip) trip.carClass?.titleRu
        else trip.carClass?.titleEn) ?: ""
        // A blank class is left empty, so transferInfo becomes just the trip number followed by a
        // space.
        if (carClass.isNotBlank()) {
            carClass = binding.getContext2().getString(R.string.format_class_car, carClass)
        }
        binding.transferInfo.text = "$id $carClass"
        // Statuses 6 and 7 show the completed label in normal gunsmoke; 8 and 10 show the
        // cancelled label in bold and hide the review button; any other status hides the label.
        when (trip.status) {
            6 -> {
                binding.transferStatus.text = binding.getContext2().getString(R.string.label_trip_info_completed)
                binding.transferStatus.visibility = View.VISIBLE
                binding.transferStatus.setTextColor(
                    AppUtils.getColor(
                        binding.getContext2(),
                        R.color.gunsmoke
                    )
                )
                binding.transferStatus.setTypeface(null, Typeface.NORMAL)
            }
            7 -> {
                binding.transferStatus.text = binding.getContext2().getString(R.string.label_trip_info_completed)
                binding.transferStatus.visibility = View.VISIBLE
                binding.transferStatus.setTextColor(
                    AppUtils.getColor(
                        binding.getContext2(),
                        R.color.gunsmoke
                    )
                )
                binding.transferStatus.setTypeface(null, Typeface.NORMAL)
            }
            8 -> {
                binding.transferStatus.text = binding.getContext2().getString(R.string.label_trip_info_cancelled)
                binding.transferStatus.visibility = View.VISIBLE
                binding.transferStatus.setTextColor(
                    AppUtils.getColor(
                        binding.getContext2(), R.color.background_unread_badge
                    )
                )
                binding.transferStatus.setTypeface(null, Typeface.BOLD)
                binding.rateTransfer.visibility = View.GONE
            }
            10 -> {
                binding.transferStatus.text = binding.getContext2().getString(R.string.label_trip_info_cancelled)
                binding.transferStatus.visibility = View.VISIBLE
                binding.transferStatus.setTextColor(
                    AppUtils.getColor(
                        binding.getContext2(),
                        R.color.background_unread_badge
                    )
                )
                binding.transferStatus.setTypeface(null, Typeface.BOLD)
                binding.rateTransfer.visibility = View.GONE
            }
            else -> binding.transferStatus.visibility = View.GONE
        }
    }

    /**
     * Type 3 uses the ride_and_rent format; type 1 and any unknown type fall back to the transfer
     * format.
     */
    private fun formatTripNumber(context: Context, trip: Trip): String {
        return when (trip.type) {
            1 -> context.getString(R.string.format_transfer_number, trip.number)
            2 -> context.getString(R.string.format_rent_number, trip.number)
            3 -> context.getString(R.string.ride_and_rent, trip.number)
            else -> context.getString(R.string.format_transfer_number, trip.number)
        }
    }

    /**
     * Compares routes only by their order field, delegating to ComparatorUtils.compare.
     */
    class RouteOrderComparator : Comparator<Route> {
        override fun compare(t1: Route, t2: Route): Int {
            return ComparatorUtils.compare(t1.order, t2.order)
        }
    }

    companion object {
        /**
         * Top margin in dp applied to the lease duration row.
         */
        private const val TOP_MARGIN_DP = 8
        /**
         * Payload markers matched by equality in bindItemPartial through payloads.contains.
         */
        private const val ITEM_CAR_INFO_CHANGED = "CAR_INFO"
        private const val ITEM_ASSESSMENT_INFO_CHANGED = "ASSESSMENT_INFO"
    }
}
