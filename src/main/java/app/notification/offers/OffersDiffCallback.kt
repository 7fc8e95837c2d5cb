/*
 * Compares offer notifications for the list differ: item identity uses whole-object equality,
 * while content sameness compares only messageId.
 */
package app.notification.offers

import androidx.recyclerview.widget.DiffUtil
import ru.belrolia.iwayapp.domain.model.notification.offers.OffersNotification

class OffersDiffCallback : DiffUtil.ItemCallback<OffersNotification>() {
    override fun areItemsTheSame(oldItem: OffersNotification, newItem: OffersNotification): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: OffersNotification, newItem: OffersNotification): Boolean =
        oldItem.messageId == newItem.messageId
}
