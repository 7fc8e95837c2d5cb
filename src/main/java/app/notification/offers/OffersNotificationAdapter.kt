/*
 * Inflates offer notification rows and binds them. Before handing each item to the view holder, it
 * sets the item's isShowDate flag by comparing the item's calendar day with the previous
 * position's, so date headers depend on list order.
 */
package app.notification.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Date
import o7.o0_2
import ru.belrolia.iwayapp.databinding.ItemOffersNotificationBinding
import ru.belrolia.iwayapp.domain.model.notification.offers.OffersNotification

class OffersNotificationAdapter : o0_2<OffersNotification, OffersNotificationViewHolder>(
    OffersDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersNotificationViewHolder {
        return OffersNotificationViewHolder(
            ItemOffersNotificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OffersNotificationViewHolder, position: Int) {
        // A null lookup ends the bind early, so the holder keeps whatever it showed last.
        val currentNotification = U(position) ?: return
        // A date header shows on the first item and wherever the calendar day differs from the
        // previous item. The flag is stored on the item itself and is recomputed on every bind.
        if (position == 0) {
            currentNotification.isShowDate = true
        }
        // The pattern expects millisecond precision and an offset such as "+03:00". A timestamp in
        // any other shape makes parse throw ParseException out of onBindViewHolder.
        val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        if (position > 0) {
            // The !! assumes the previous position always resolves once position is above 0.
            val previousNotification = U(position - 1)!!
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            // Days are compared in the device's default time zone, so items at 23:30 and 00:10
            // local time get separate headers.
            val previousDate = dateFormat.format(Date(iso8601Format.parse(previousNotification.sentOrReceivedAt).time))
            val currentDate = dateFormat.format(Date(iso8601Format.parse(currentNotification.sentOrReceivedAt).time))
            currentNotification.isShowDate = previousDate != currentDate
        }

        holder.bindOffer(currentNotification)
    }
}
