/*
 * Renders one current ride as a list card: the route and lease-time rows, one of three car blocks,
 * the driver's status line and the chat, call, contact and detail buttons. bindViewBinding hands
 * the binding to bindItem, which rebuilds the address list first. It then picks the assigned-car,
 * custom-driver or class-only block from whether the car is empty and whether a custom driver
 * applies, and only after that binds the status, driver actions and button listeners. Every click
 * handler passes the same currentTrip.trip to the callbacks given in the constructor. The
 * companion's bindStatusText builds the status line from the trip status and how many days remain
 * until the start time, and works on any TextView.
 */
package app.ui.items

import adapter.ViewBindingItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.DateUtils
import app.photo.files.context
import app.photo.files.debounceClicks
import app.photo.files.dpToPx
import app.photo.files.formatTimestampLocalized
import app.photo.files.getColorStateList
import app.photo.files.getColorValue
import app.photo.files.parseToMillis
import app.photo.files.splitAtSeparator
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StringIds2 as TextIds
import app.span.SpannableBuilder
import aa.CacheStrategy
import com.bumptech.glide.Glide
import com.xwray.groupie.Item as DiffItem
import java.util.Comparator
import java.util.Locale
import kotlin.math.floor
import q8.a_2
import ru.belrolia.iwayapp.databinding.ItemCurrentTripBinding
import ru.belrolia.iwayapp.databinding.ItemListAddressBinding
import ru.belrolia.iwayapp.domain.model.ColorItem
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.car.isEmpty
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.CurrentTrip
import ru.belrolia.iwayapp.domain.model.trip.Route
import ru.belrolia.iwayapp.domain.model.trip.Trip

/**
 * Holds only the trip data and four callbacks; all view state comes from the binding passed in at
 * bind time, so a recycled binding must be fully rewritten by bindItem.
 */
class CurrentTripItem(
    private val currentTrip: CurrentTrip,
    private val onClickChat: (trip: Trip) -> Unit,
    private val onClickContact: (trip: Trip) -> Unit,
    private val onClickPhone: (trip: Trip) -> Unit,
    private val onClickDetail: (trip: Trip, expanded: Boolean) -> Unit,
) : ViewBindingItem<ItemCurrentTripBinding>() {

    /**
     * Order matters: bindTripRoutes clears bottomAddressList before adding rows, and bindStatus
     * runs after the car block so the driver name it writes lands in views that block just made
     * visible. The position argument is not used.
     */
    fun bindItem(binding: ItemCurrentTripBinding, position: Int) {
        bindTripRoutes(binding, currentTrip.trip)

        // Decides whether bindStatus writes the driver's name and rating into the car block. It
        // starts true only when a custom driver exists whose shouldUse() is false, is false with
        // no custom driver, and becomes true below whenever a non-empty car is bound.
        var bindCarName = if (currentTrip.trip.customDriver != null) !currentTrip.trip.customDriver!!.shouldUse() else false

        // With a null car none of the three car binders runs, and the car views keep whatever the
        // layout or an earlier bind left in them.
        currentTrip.car?.let { car ->
            if (car.isEmpty()) {
                // An empty car falls back to the custom-driver block only when a custom driver
                // exists and shouldUse() is true; every other empty-car case shows the class-only
                // block.
                if (currentTrip.trip.customDriver != null) {
                    if (currentTrip.trip.customDriver!!.shouldUse()) {
                        bindCustomDriver(binding, currentTrip.trip)
                    } else {
                        bindCarClass(binding, currentTrip.trip)
                    }
                } else {
                    bindCarClass(binding, currentTrip.trip)
                }
            } else {
                // A non-empty car takes precedence over any custom driver and forces the driver
                // name and rating to be written.
                bindCar(binding, currentTrip.trip, car, currentTrip.color)
                bindCarName = true
            }
        }

        // Method references route each click through this item's trip rather than any view state.
        binding.chatButton.setOnClickListener(::onChatClicked)
        binding.callButton.setOnClickListener(::onPhoneClicked)
        binding.rides.setOnClickListener(::onDetailClicked)

        bindStatus(currentTrip.trip, currentTrip.driver, binding, bindCarName)

        currentTrip.driver?.let {
            bindDriver(binding, it, currentTrip.trip)

            // This emptiness test looks only at first name, last name and phone; bindDriver uses
            // Driver.isEmpty() instead, so the two can disagree.
            val isEmptyDriver = it.firstName == null && it.lastName == null && it.phone == null

            // The contact button appears only for a non-empty driver without the driver app;
            // drivers with the app get the chat button from bindDriver instead.
            if (isEmptyDriver) {
                binding.contactButton.visibility = View.GONE
            } else if (it.hasDriverApp) {
                binding.contactButton.visibility = View.GONE
            } else {

                binding.contactButton.visibility = View.VISIBLE

                // Clicks go through debounceClicks before reaching onClickContact with the current
                // trip.
                binding.contactButton.debounceClicks().subscribe { onClickContact(currentTrip.trip) }
            }
        }
    }

    override fun getLayoutId(): Int = LayoutIds.item_current_trip

    /**
     * Returning false makes the list treat the content as changed on every diff, so the card is
     * always rebound.
     */
    override fun hasSameContentAs(other: DiffItem<*>): Boolean {
        return false
    }

    /**
     * Only the same instance is equal; another CurrentTripItem with an identical trip is still
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return false
    }

    /**
     * Consistent with equals, since equal items are the same instance and therefore share
     * currentTrip.
     */
    override fun hashCode(): Int {
        return currentTrip.hashCode()
    }

    /**
     * All binding work is delegated to bindItem.
     */
    override fun bindViewBinding(viewBinding: ItemCurrentTripBinding, position: Int) {
        bindItem(viewBinding as ItemCurrentTripBinding, position)
    }

    /**
     * Binds to a view the list has already inflated from getLayoutId.
     */
    override fun createViewBinding(view: View): ItemCurrentTripBinding {
        return ItemCurrentTripBinding.bind(view)
    }

    private fun onChatClicked(v: View?) {
        onClickChat(currentTrip.trip)
    }

    private fun onPhoneClicked(v: View?) {
        onClickPhone(currentTrip.trip)
    }

    /**
     * The detail callback is always told expanded is false.
     */
    private fun onDetailClicked(v: View?) {
        onClickDetail(currentTrip.trip, false)
    }

    //работа с водителем
    private fun bindDriver(binding: ItemCurrentTripBinding, driver: Driver, trip: Trip) {
        // Chat is visible only when the driver is not empty, has the driver app and the trip's
        // isChatShow() is true.
        when {
            driver.isEmpty() -> {
                binding.chatButton.visibility = View.GONE
            }
            driver.hasDriverApp -> {
                binding.chatButton.visibility = chatVisibility(trip)
            }
            else -> {
                binding.chatButton.visibility = View.GONE
            }
        }

        // The action row is shown for any non-null driver, even when the chat button is hidden.
        binding.actionsLayout.visibility = View.VISIBLE
    }

    //работа с маршрутом
    private fun bindIntermediateRoutes(binding: ItemCurrentTripBinding, routes: List<Route>) {
        when {
            // The first route is skipped, so a list of fewer than two routes adds no rows.
            routes.size < 2 -> return
            else -> {
                val inflater = LayoutInflater.from(binding.context)
                // The routes after the first are sorted by their order field before rows are
                // built.
                val interRoute = routes.subList(1, routes.size)
                val interRouteSort = interRoute.sortedWith(
                    Comparator { r1: Route, r2: Route -> compareValues(
                        r1.order,
                        r2.order
                    ) }
                )
                for ((index, route) in interRouteSort.withIndex()) {
                    val addressItemBinding = ItemListAddressBinding.inflate(inflater)

                    addressItemBinding.addressText.text = route.address

                    // The sorted list has the same length as interRoute, so the last row always
                    // gets the flag. With three remaining routes the icons are one, two, flag;
                    // with five they are one, two, three, flag, flag, since index 3 falls to the
                    // else branch.
                    val drawableRes: Int =
                        if (index == interRoute.lastIndex) {
                            DrawableIds.ic_flag_double_dots
                        } else when (index) {
                            0 -> {
                                DrawableIds.ic_one_circle_v2
                            }
                            1 -> {
                                DrawableIds.ic_two_circle_v2
                            }
                            2 -> {
                                DrawableIds.ic_three_circle_v2
                            }
                            else -> {
                                DrawableIds.ic_flag_double_dots
                            }
                        }

                    addressItemBinding.iconTransferType.setImageResource(drawableRes)

                    // The row is inflated without a parent, so it has layout params only after
                    // addView gives it the container's defaults; the cast assumes those defaults
                    // carry margins.
                    binding.bottomAddressList.addView(addressItemBinding.root)
                    val lp = addressItemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                    // Each added row gets an 8dp top margin converted to pixels.
                    lp.topMargin = dpToPx(8)
                    addressItemBinding.root.layoutParams = lp
                }
            }
        }
    }

    /**
     * Makes every field of the full car block visible again, undoing the fields that
     * bindCustomDriver hides on a recycled view.
     */
    private fun bindCar(binding: ItemCurrentTripBinding, trip: Trip, car: Car, color: ColorItem) {
        binding.tripCarContainer.visibility = View.VISIBLE
        binding.tripCarContainerEmpty.visibility = View.GONE
        binding.tripCar.driverName.visibility = View.VISIBLE
        binding.tripCar.nameCar.visibility = View.VISIBLE
        binding.tripCar.colorCar.visibility = View.VISIBLE
        binding.tripCar.numberCar.visibility = View.VISIBLE
        binding.tripCar.ratingCar.visibility = View.VISIBLE

        bindCarImage(binding, trip, false)

        car.number?.let {
            // Numbers longer than seven characters are split into spaced groups: the first
            // character uppercased, characters 1 to 3, characters 4 and 5 uppercased, then the
            // rest. For example "a123bc77" becomes "A 123 BC 77". Shorter numbers are only
            // uppercased, and a null number leaves the text unchanged.
            binding.tripCar.numberCar.text = if (it.length > 7) {
                SpannableBuilder()
                    // первый символ номера
                    .append(it[0].uppercaseChar()).append(" ")
                    // 3 символа номера
                    .append(it, 1, 4).append(" ")
                    // 2 символа в верхнем регистре
                    .append(it.uppercase(Locale.getDefault()), 4, 6).append(" ")
                    // остаток номера
                    .append(it, 6, it.length)
            } else {
                SpannableBuilder()
                    .append(it.uppercase())
            }
        }

        binding.tripCar.nameCar.text = SpannableBuilder()
            .append(car.brandName).append(" ").append(car.modelName)

        // Uses the trip's class title in Russian when the default locale language is "ru" and in
        // English otherwise, falling back to cc.toString(). Without a trip class it uses
        // car.className, or an empty string when that is null or empty.
        val carClass: String? =
            trip.carClass?.let { cc ->
                if (Locale.getDefault().language == "ru")
                    cc.titleRu ?: cc.toString()
                else
                    cc.titleEn ?: cc.toString()
            } ?: "${if (car.className.isNullOrEmpty()) "" else car.className}"
        binding.tripCar.classCar.text = carClass

        // The label wording depends on the trip type, as chosen in formatTripNumber.
        binding.transferInfo.text =  formatTripNumber(binding.context, currentTrip.trip)

        //указать цвет машины
        binding.tripCar.colorCar.text =
            if (Locale.getDefault().language == "ru") color.nameRu else color.nameEn
    }

    /**
     * Shows the class-only block with the class image, title and description, for rides with no
     * concrete car to display.
     */
    private fun bindCarClass(binding: ItemCurrentTripBinding, trip: Trip) {
        binding.tripCarContainer.visibility = View.GONE
        binding.tripCarContainerEmpty.visibility = View.VISIBLE

        bindCarImage(binding, trip, true)

        val carClass: String? = trip.carClass?.let { cc ->
            if (Locale.getDefault().language == "ru") {
                val title = cc.titleRu ?: cc.toString()
                // The localized description goes through splitAtSeparator; when it is null,
                // taxiEmpty keeps its previous text.
                cc.descriptionRu?.let { descr ->
                    binding.tripCarEmpty.taxiEmpty.text = splitAtSeparator(descr)
                }
                title
            } else {
                val title = cc.titleEn ?: cc.toString()
                cc.descriptionEn?.let { descr ->
                    binding.tripCarEmpty.taxiEmpty.text = splitAtSeparator(descr)
                }
                title
            }
        } ?: "${if (Car.EMPTY.className.isNullOrEmpty()) "" else trip.carClass}"

        binding.transferInfo.text = formatTripNumber(binding.context, currentTrip.trip)
        binding.tripCarEmpty.brandClassEmpty.text = carClass
    }

    /**
     * Fills the full car block from the custom driver: the name and car text each show only when
     * the trip's matching shouldUse flag is true, and color, number and rating are always hidden.
     */
    private fun bindCustomDriver(binding: ItemCurrentTripBinding, trip: Trip){
        binding.tripCarContainer.visibility = View.VISIBLE
        binding.tripCarContainerEmpty.visibility = View.GONE

        val carName = currentTrip.trip.customDriver?.car
        val driverName = currentTrip.trip.customDriver?.name

        bindCarImage(binding, trip, false)

        binding.transferInfo.text =  formatTripNumber(binding.context, currentTrip.trip)

        if (trip.shouldUseCustomDriverName()){
            binding.tripCar.driverName.visibility = View.VISIBLE
            binding.tripCar.driverName.text = driverName
        } else {
            binding.tripCar.driverName.visibility = View.GONE
        }

        if (trip.shouldUseCustomDriverCar()){
            binding.tripCar.nameCar.visibility = View.VISIBLE
            binding.tripCar.nameCar.text = carName
        } else {
            binding.tripCar.nameCar.visibility = View.GONE
        }
        binding.tripCar.colorCar.visibility = View.GONE
        binding.tripCar.numberCar.visibility = View.GONE
        binding.tripCar.ratingCar.visibility = View.GONE

        // Same locale rule as bindCar, but with no trip class the class text is simply empty.
        val carClass: String? = trip.carClass?.let { cc ->
            if (Locale.getDefault().language == "ru")
                cc.titleRu ?: cc.toString()
            else
                cc.titleEn ?: cc.toString()
        } ?: ""
        binding.tripCar.classCar.text = carClass
    }

    /**
     * Maps screen density to an image type from 1 to 5. The ranges share their ends and are
     * checked in order, so 1.5 gives 2, 2.0 gives 3, 3.0 gives 4 and 3.5 gives 5.
     */
    private fun bindCarImage(b: ItemCurrentTripBinding, trip: Trip, isEmptyCar: Boolean) {
        val density: Float = b.context.resources.displayMetrics.density
        val imageType =
            when {
                density in 0.0f..1.0f -> {
                    1
                }
                density in 1.0f..1.5f -> {
                    2
                }
                density in 1.5f..2.0f -> {
                    3
                }
                density in 2.0f..3.0f -> {
                    4
                }
                else -> {
                    5
                }
            }

        // Each class image whose type equals that bucket is loaded by Glide into the image view of
        // the block chosen by isEmptyCar.
        trip.carClass?.classImage?.forEach {
            if (it.type == imageType) {
                Glide.with(b.context)
                    .load(it.imageUrl)
                    .diskCacheStrategy(CacheStrategy.DEFAULT)
                    .into(if (isEmptyCar) b.tripCarEmpty.imageCar else b.tripCar.imageCar)
            }

        }

        // without a full set of images the placeholder is shown
        if (trip.carClass?.classImage?.size != 5) {
            // A null trip class or image list also fails the size check, since null never equals
            // 5, so the placeholder is set in those cases too.
            if (isEmptyCar) {
                b.tripCarEmpty.imageCar.setImageResource(DrawableIds.no_car_image)
            } else {
                b.tripCar.imageCar.setImageResource(DrawableIds.no_car_image)
            }
        }
    }

    //работа со временем
    private fun bindLeaseTime(binding: ItemCurrentTripBinding, trip: Trip) {
        // Builds one extra address row with a clock icon tinted jade; the text is set to jade as
        // well.
        val addressItemBinding = ItemListAddressBinding.bind(LayoutInflater.from(binding.context).inflate(LayoutIds.item_list_address, null))
        addressItemBinding.iconTransferType.setImageResource(DrawableIds.ic_clocks)
        addressItemBinding.iconTransferType.imageTintList = addressItemBinding.getColorStateList(ColorRes.jade)

        // Returns before anything is added when tripTimeFloat is null. The value is taken as hours
        // and floored to whole minutes, which the variable named hours holds: 2.5 gives 150, so
        // hour is 2 and minute is 30.
        val hours = floor(60 * (trip.tripTimeFloat?.toFloat() ?: return)).toInt()
        val res = binding.context.resources
        val hour = (hours / 60)
        val minute = (hours - hour * 60)

        val prefixPrice = res.getString(TextIds.trip_lease_text)

        // The hour-only text is used just for whole hours, and the minute-only text just for less
        // than an hour; both end with the trip_lease_text string.
        val leaseTimeText: String =
            if (hour != 0 && minute == 0)
                res.getQuantityString(StringIds.trip_lease, hour, hour).run { String.format("%s %s", this, prefixPrice) }
            else ""
        val minuteTimeText: String =
            if (minute != 0 && hour == 0)
                res.getQuantityString(StringIds.trip_lease_minute, minute, minute).run { String.format("%s %s", this, prefixPrice) }
            else ""
        // Picks the combined, hour-only or minute-only text. A time of zero gives an empty text,
        // but the row is still added.
        val textLease =  when {
            hour != 0 && minute != 0 -> String.format(
                "%s %s %s",
                res.getQuantityString(StringIds.trip_lease, hour, hour),
                res.getQuantityString(StringIds.trip_lease_minute, minute, minute),
                prefixPrice
            )
            hour != 0 && minute == 0 -> leaseTimeText
            hour == 0 && minute != 0 -> minuteTimeText
            else -> ""
        }
        addressItemBinding.addressText.text =  textLease
        addressItemBinding.addressText.setTextColor(addressItemBinding.getColorValue(ColorRes.jade))

        // Added after any route rows, so in type 3 the lease row is always the last one in the
        // list.
        binding.bottomAddressList.addView(addressItemBinding.root)

        val lp = addressItemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = dpToPx(8)
        addressItemBinding.root.layoutParams = lp
    }

    //формируем маршрут и время аренды
    private fun bindTripRoutes(binding: ItemCurrentTripBinding, trip: Trip){
        binding.bottomAddressList.removeAllViews()
        when (trip.type) {
            1 -> {
                binding.fromText.text = trip.startAddress()
                trip.routes?.let {
                    bindIntermediateRoutes(binding, it)
                }
            }
            2 -> {
                binding.fromText.text = trip.startAddress()
                bindLeaseTime(binding, trip)
            }
            3 -> {
                binding.fromText.text = trip.startAddress()
                trip.routes?.let {
                    bindIntermediateRoutes(binding, it)
                }
                bindLeaseTime(binding, trip)
            }
            else -> {}
        }
    }

    /**
     * Type 2 uses the rent format, type 3 the ride-and-rent format, and every other type the
     * transfer format, each filled with trip.number.
     */
    private fun formatTripNumber(context: Context, trip: Trip): String {
        return when (trip.type) {
            2 -> context.getString(
                TextIds.format_rent_number,
                trip.number
            )
            3 ->
                context.getString(
                    TextIds.ride_and_rent,
                    trip.number
                )
            else -> context.getString(
                TextIds.format_transfer_number,
                trip.number
            )
        }
    }

    // Статус поездки
    private fun bindStatus(trip: Trip, driver: Driver?, b: ItemCurrentTripBinding, statusBindCar: Boolean) {
        // The name and rating are written only when statusBindCar is true. The rating view is
        // hidden when assistRating() is null or empty.
        if (statusBindCar) {
            b.tripCar.driverName.text = SpannableBuilder()
                .append(driver?.firstName)
                .append(" ").append(driver?.lastName)

            val rating: String = driver?.assistRating() ?: ""
            b.tripCar.ratingCar.visibility =
                if (rating.isEmpty()) View.GONE else View.VISIBLE

            b.tripCar.ratingCar.text = driver?.assistRating()
        }
        // The status line is rebound on every call, whatever statusBindCar is.
        bindStatusText(trip, driver, b.widgetStatusText)
    }

    /**
     * Used only by bindDriver, once the driver is known to have the driver app.
     */
    private fun chatVisibility(trip: Trip): Int = if (trip.isChatShow()) View.VISIBLE else View.GONE

    companion object {
        /** The ride's status line (pickup day and time, driver waiting, on the way), as the ride card shows it. */
        fun bindStatusText(trip: Trip, driver: Driver?, statusText: TextView) {
            // Status 3 builds a text from the start date, statuses 4 and 5 show fixed labels, and
            // any other status shows the updating label.
            when (trip.status) {
                3 -> {
                    if (trip.isStartTimeWrong()) {
                        // fixed fallback value instead of the unreliable start time
                        statusText.text = DateUtils.formatDateLong(25200L)
                    } else {
                        // startTime must be non-null here, since the !! throws otherwise.
                        val daysBetween = DateUtils.daysBetween(parseToMillis(trip.startTime!!))
                        // For a start today the wording depends on whether the driver has the
                        // driver app; a null driver gets the today-trip format.
                        if (daysBetween == 0L) {
                            val message =
                                if (driver != null && driver.hasDriverApp) {
                                    formatStartTimeMessage(statusText.context, trip,
                                        TextIds.format_driver_will_meet
                                    )
                                } else {
                                    formatStartTimeMessage(statusText.context, trip,
                                        TextIds.format_today_trip
                                    )
                                }
                            statusText.text = message
                        }
                        // A start tomorrow always uses the tomorrow format, whatever the driver.
                        if (daysBetween == 1L) {
                            statusText.text =
                                formatStartTimeMessage(statusText.context, trip,
                                    TextIds.format_driver_will_meet_tomorrow
                                )
                        }
                        // The condition reduces to daysBetween being 0 or 1. Any other value,
                        // whether negative or 2 and above, shows the long date instead, with " г."
                        // appended when the locale language is "ru"; for example, 3 days ahead
                        // shows the date.
                        if ((daysBetween >= 0 && daysBetween <= 1 && daysBetween != -1L)) {
                        } else {
                            var message = DateUtils.formatDateLong(parseToMillis(trip.startTime!!))
                            if (Locale.getDefault().language == "ru") {
                                message += " г."
                            }
                            statusText.text = message
                        }
                    }

                }
                4 -> statusText.setText(
                    TextIds.label_driver_waiting
                )
                5 -> statusText.setText(
                    TextIds.label_on_the_way
                )
                else -> statusText.setText(TextIds.label_updating_status)
            }
        }

        /**
         * Formats the start time with formatTimestampLocalized, passing an empty first argument.
         * An empty result is replaced by the no-information label, and the outcome is inserted
         * into the given format resource.
         */
        private fun formatStartTimeMessage(
            context: Context,
            trip: Trip,
            format: Int
        ): String {
            var displayedStartTime = formatTimestampLocalized("", context, trip.startTime!!)
            if (displayedStartTime.isEmpty()) {
                displayedStartTime = context.getString(
                    TextIds.label_no_information
                )
            }
            return context.getString(format, displayedStartTime)
        }
    }
}
