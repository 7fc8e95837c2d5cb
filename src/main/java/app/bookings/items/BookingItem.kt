/*
 * Binds one booking into a row of the orders list: the arrival date text, the order label followed
 * by the booking number, the pick-up address, and one destination line with a flag icon added
 * under it.
 */
package app.bookings.items

import android.view.LayoutInflater
import android.view.View
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds2
import ru.belrolia.iwayapp.databinding.ItemListAddressBinding
import ru.belrolia.iwayapp.databinding.ItemMyBookingBinding
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import zm.ViewBindingItem

/**
 * One row of the orders list: the booking's time, number, pick-up and destination.
 */
class BookingItem(val booking: MyBooking) : ViewBindingItem<ItemMyBookingBinding>() {

    override val layoutId: Int
        get() = LayoutIds.item_my_booking

    override fun createBinding(view: View): ItemMyBookingBinding = ItemMyBookingBinding.bind(view)

    override fun bindViewHolder(viewBinding: ItemMyBookingBinding, position: Int) {
        with(viewBinding) {
            timeText.text = booking.dateArrival
            // The label's text, one space, then the number: for number 1234 the line ends in "
            // 1234".
            orderInfo.text = root.context.getString(StringIds2.order_item_order) + " " + booking.number
            fromText.text = booking.locationAddress
            // Rows are reused and every bind inflates a new destination line, so the old one is
            // removed first; without this, each rebind would stack another line under the row.
            bottomAddressList.removeAllViews()
            // attachToRoot is true, so the inflated line is added to bottomAddressList at once.
            val destination = ItemListAddressBinding.inflate(LayoutInflater.from(root.context), bottomAddressList, true)
            destination.addressText.text = booking.destinationAddress
            destination.iconTransferType.setImageResource(DrawableIds.ic_flag_double_dots)
        }
    }
}
