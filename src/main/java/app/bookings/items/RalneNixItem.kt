/*
 * Binds one booking card in a list: status line, price, route rows, car details and a Compose row
 * of ride buttons. bindViewHolder runs bindRalneNix, which records the container view and
 * registers a one-shot layout listener. It then fills each section from model.booking in turn. The
 * route list is cleared and rebuilt on every bind, and which rows it gets depends on serviceId.
 * Button taps go to onButtonEvents, a tap on the card passes the booking to onItemClickListener,
 * and no two instances match in diffing.
 */
package app.bookings.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.DateUtils
import app.ralnenix.models.ClickEvent
import app.ralnenix.models.RalneNixButtonsModels
import app.ralnenix.models.RalneNixButtonsWidget
import app.ralnenix.models.shouldShowRideButtons
import app.photo.files.dpToPx
import app.photo.files.formatBookChangeText
import app.photo.files.formatWithCurrency
import app.photo.files.getColorStateList
import app.photo.files.getColorValue
import app.photo.files.getContext2
import app.photo.files.parseDate
import app.photo.files.reformat as reformatDate
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.R.plurals as PluralIds
import app.resources.StringIds2
import cancel.BookingItemModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Calendar
import java.util.Date
import kotlin.math.floor
import kotlinx.coroutines.flow.StateFlow
import ru.belrolia.iwayapp.databinding.ItemRalneNixBinding
import ru.belrolia.iwayapp.databinding.ItemListAddressBinding
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import xm.DiffItem
import zm.ViewBindingItem

class RalneNixItem(
    private var model: BookingItemModel,
    private val buttonsState: StateFlow<RalneNixButtonsModels>,
    val onBindLayout: (containerView: View) -> Unit,
    private var onItemClickListener: (MyBooking) -> Unit,
    private val onButtonEvents: (ClickEvent) -> Unit
) : ViewBindingItem<ItemRalneNixBinding>() {

    /**
     * Points at the container from the most recent bind; it is null until the first bind and
     * nothing here clears it.
     */
    var containerView: View? = null
        private set


    override val layoutId: Int
        get() = LayoutIds.item_fast_ride

    override fun createBinding(view: View): ItemRalneNixBinding {
        return ItemRalneNixBinding.bind(view)
    }

    override fun bindViewHolder(viewBinding: ItemRalneNixBinding, position: Int) {
        viewBinding.bindRalneNix()
    }

    private fun ItemRalneNixBinding.bindRalneNix() {
        containerView = containerLayout.also {
            // A new listener is added on every bind; each removes itself on its first global
            // layout, so onBindLayout fires once per bind, after the views are laid out.
            it.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, this@RalneNixItem)) }
        rides.setOnClickListener(::onItemClick)
        // Status, price, route and car all read the same booking; bindButtons runs last and does
        // not use it.
        bindStatus(model.booking)
        bindPrice(model.booking)
        bindRoute(model.booking)
        bindCar(model.booking)
        bindButtons()
    }

    private fun onItemClick(view: View) {
        onItemClickListener.invoke(model.booking)
    }

    private fun ItemRalneNixBinding.bindButtons() {
        // collectAsStateWithLifecycle recomposes when buttonsState emits and stops collecting
        // while the lifecycle is below STARTED.
        ralneNixButton.setContent {
            val uiState by buttonsState.collectAsStateWithLifecycle()
            // When shouldShowRideButtons is false nothing is composed, so the area stays empty.
            if(uiState.shouldShowRideButtons()) {
                RalneNixButtonsWidget(
                    uiState,
                    onClick = onButtonEvents,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                )
            }
        }
    }

    private fun ItemRalneNixBinding.bindCar(maxBooking: MyBooking) {
        bindCarImage(maxBooking)
        tripCarEmpty.brandClassEmpty.apply {
            textSize = 16f
            text = maxBooking.carData?.title
        }
        tripCarEmpty.taxiEmpty.apply {
            // A missing models value is formatted as an empty string rather than passed as null.
            text =
                root.context.formatBookChangeText(maxBooking.carData?.models ?: "")
            textSize = 13f
        }
    }

    private fun ItemRalneNixBinding.bindPrice(maxBooking: MyBooking) {
        val price = maxBooking.price?.price
        val currency = maxBooking.currency ?: ""
        // Without a price value the text is hidden and cleared; currency falls back to an empty
        // string so formatWithCurrency always gets one.
        costValueText.setVisibility(if (price != null) View.VISIBLE else View.GONE)
        costValueText.setText(
            if (price != null)
                price.formatWithCurrency(currency) else null
        )
    }

    private fun ItemRalneNixBinding.bindCarImage(maxBooking: MyBooking) {
        // Loads only when photo is non-null and non-empty; otherwise the elvis branch shows
        // no_car_image. Glide's into returns a non-null target, so the fallback does not run once
        // a load starts.
        maxBooking.carData?.photo?.takeIf { it.isNotEmpty() }?.let { carImgURL ->
            carImgURL.let { photoId ->
                Glide.with(this@bindCarImage.getContext2())
                    .load("https://media.example/images/cars/$photoId")
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(tripCarEmpty.imageCar)
            }
        }?: tripCarEmpty.imageCar.setImageResource(DrawableIds.no_car_image)
    }

    private fun ItemRalneNixBinding.bindStatus(maxBooking: MyBooking) {
        // Compares the calendar days (counted from today) of date and dateArrival. A missing or
        // unparsable value counts as the current time.
        fun isDayFromMaxBooking(): String {
            val calendar2 = Calendar.getInstance()
            calendar2.time = parseDate(maxBooking.dateArrival ?: "", "yyyy-MM-dd HH:mm")
                ?: Date()
            val day2: Long = DateUtils.daysBetween(calendar2.timeInMillis)

            var widgetStatusText = ""

            val calendar = Calendar.getInstance()
            calendar.time = parseDate(maxBooking.date ?: "", "yyyy-MM-dd HH:mm")
                ?: Date()
            val day1: Long = DateUtils.daysBetween(calendar.timeInMillis)

            // Example: both timestamps on the same day give today_at with the arrival time.
            // Arrival one day after date gives tomorrow_at. A gap of two days, or an arrival
            // before date, falls through to the full "HH:mm dd MMMM" form.
            if(day1 == day2) {
                widgetStatusText = root.context.getString(StringIds2.today_at, reformatDate(maxBooking.dateArrival ?: "", "yyyy-MM-dd HH:mm", "HH:mm"))
            } else if(day2 == day1 + 1) {
                widgetStatusText = root.context.getString(StringIds2.tomorrow_at, reformatDate(maxBooking.dateArrival ?: "", "yyyy-MM-dd HH:mm", "HH:mm"))
            } else {
                // orEmpty keeps the label empty when reformatting returns null.
                val dateArrival = reformatDate(maxBooking.dateArrival ?: "", "yyyy-MM-dd HH:mm", "HH:mm dd MMMM").orEmpty()
                widgetStatusText = dateArrival
            }

            return widgetStatusText
        }

        with(widgetStatusText) {
            // Made visible on every bind, even when the text comes out empty.
            visibility = View.VISIBLE
            text = isDayFromMaxBooking()
        }
    }

    private fun ItemRalneNixBinding.bindRoute(maxBooking: MyBooking) {
        fun bindAddresses() {
            val addListInflater = LayoutInflater.from(this@bindRoute.getContext2())
            maxBooking.subaddress?.apply {
                forEachIndexed { i, it ->
                    val child = ItemListAddressBinding.inflate(addListInflater)
                    child.addressText.text = it.address
                    // Icons follow stop position: first, second, then the third icon for every
                    // later stop.
                    child.iconTransferType.setImageResource(when (i){
                        0 -> DrawableIds.ic_one_circle_v2
                        1 -> DrawableIds.ic_two_circle_v2
                        else -> DrawableIds.ic_three_circle_v2
                    })
                    // Added before layoutParams is read: a view inflated without a parent has no
                    // params until addView supplies the parent's defaults, so the
                    // MarginLayoutParams cast depends on this order.
                    bottomAddressList.addView(child.root)
                    val layoutParams =
                        child.root.layoutParams as MarginLayoutParams
                    layoutParams.topMargin = dpToPx(8)
                    child.root.layoutParams = layoutParams
                }
            }

            // The destination row always follows the stops and carries the flag icon, even when
            // subaddress is null.
            ItemListAddressBinding.bind(addListInflater.inflate(LayoutIds.item_list_address, null))
                .apply {
                    addressText.text =
                        maxBooking.destinationAddress
                    iconTransferType.setImageResource(DrawableIds.ic_flag_double_dots)
                    bottomAddressList.addView(root)
                    val layoutParams = root.layoutParams as MarginLayoutParams
                    layoutParams.topMargin = dpToPx(8)
                    root.layoutParams = layoutParams
                }
        }

        fun bindDuration() {
            val mapping: (Int, Int) -> String = { hours, minutes ->
                this@bindRoute.getContext2().resources.let { res ->
                    val lease = res.getString(StringIds2.trip_lease_text)
                    // The format depends on which parts are non-zero: hours only, minutes only, or
                    // both, each followed by the lease text; when both are zero the result is an
                    // empty string.
                    if (hours != 0 && minutes == 0) {
                        "%s %s".format(
                            res.getQuantityString(
                                PluralIds.trip_lease,
                                hours,
                                hours
                            ),
                            lease
                        )
                    } else if (minutes != 0 && hours == 0) {
                        "%s %s".format(
                            res.getQuantityString(
                                PluralIds.trip_lease_minute,
                                minutes,
                                minutes
                            ),
                            lease
                        )
                    } else if (hours != 0 && minutes != 0) {
                        "%s %s %s".format(
                            res.getQuantityString(
                                PluralIds.trip_lease,
                                hours,
                                hours
                            ),
                            res.getQuantityString(
                                PluralIds.trip_lease_minute,
                                minutes,
                                minutes
                            ),
                            lease
                        )
                    } else {
                        ""
                    }
                }
            }

            val bindingLease = ItemListAddressBinding.bind(
                LayoutInflater.from(this@bindRoute.getContext2())
                    .inflate(LayoutIds.item_list_address, null)
            )

            // Icon and tint are set before the duration check; on a null duration this inflated
            // row is discarded and never added.
            bindingLease.iconTransferType.setImageResource(DrawableIds.ic_clocks)
            bindingLease.iconTransferType.imageTintList = bindingLease.getColorStateList(ColorRes.jade)
            // Without a duration the row is not shown
            val duration = maxBooking.duration ?: return
            val f = duration.toFloat()
            // duration is taken as hours. For example, 1.5 gives floor(90.0) = 90 minutes, so
            // hours 1 and minutes 30 and both plurals appear; 0.25 gives 15 minutes and the
            // minutes-only form; 0.999 floors to 59 minutes.
            val totalMinutes = floor(f * 60).toInt()
            val hours = totalMinutes / 60
            val minutes = totalMinutes - hours * 60
            bindingLease.addressText.text = mapping(
                hours,
                minutes
            )
            bindingLease.addressText.setTextColor(bindingLease.getColorValue(ColorRes.jade))
            bottomAddressList.addView(bindingLease.root)
            val layoutParams = bindingLease.root.layoutParams as MarginLayoutParams
            layoutParams.topMargin = dpToPx(8)
            bindingLease.root.layoutParams = layoutParams
        }

        with(bottomAddressList){
            // Cleared first because a recycled view still holds the rows of the previous booking.
            removeAllViews()
        }

        // Service 1 lists the stops, 2 the lease duration, 3 both
        when(maxBooking.serviceId){
            // No branch runs for other serviceId values, so fromText is not set and the list stays
            // empty.
            1 -> {
                fromText.text =
                    maxBooking.locationAddress
                bindAddresses()
            }
            2 -> {
                fromText.text =
                    maxBooking.locationAddress
                bindDuration()
            }
            3 -> {
                fromText.text =
                    maxBooking.locationAddress
                bindAddresses()
                bindDuration()
            }
        }
    }

    /**
     * hashCode follows model, while equals accepts only the same instance, so equal objects still
     * share a hash.
     */
    override fun hashCode(): Int = model.hashCode()

    /**
     * Two distinct RalneNixItem instances are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        return false
    }

    /**
     * Always false, so diffing never pairs an old item with a new one and each update treats the
     * row as new.
     */
    override fun isSameItem(other: DiffItem): Boolean {
        return false
    }

    /**
     * Static nested class; it holds the binding and item only until it removes itself.
     */
    class LayoutListener(private val binding: ItemRalneNixBinding, private val item: RalneNixItem) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before the callback so it fires once, even if onBindLayout triggers another
            // layout pass.
            binding.containerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            item.onBindLayout(binding.containerLayout)
        }
    }
}
