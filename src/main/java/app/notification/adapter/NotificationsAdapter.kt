package app.notification.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.resources.StringIds2
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import list.BaseViewHolder
import o7.o0_2
import ru.belrolia.iwayapp.databinding.ItemRidesNotificationBinding
import ru.belrolia.iwayapp.domain.model.notification.rides.RidesNotification

/**
 * The rides notifications list. A tap on a notification that belongs to a trip hands the trip id to
 * onItemClick. Status 3 marks a notification as read, which hides its unread mark.
 */
class NotificationsAdapter<T : RidesNotification>(
    private val onItemClick: (Int) -> Unit
) : o0_2<T, NotificationsAdapter.NotificationViewHolder>(NotificationsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            ItemRidesNotificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val currentNotification = U(position) ?: return
        // A date header shows on the first item and wherever the day differs from the previous item.
        if (position == 0) {
            currentNotification.isShowDate = true
        } else {
            val previousNotification = U(position - 1)
            currentNotification.isShowDate = previousNotification != null &&
                dayOf(previousNotification.createdAt) != dayOf(currentNotification.createdAt)
        }
        holder.bind(currentNotification)
    }

    class NotificationViewHolder(
        private val binding: ItemRidesNotificationBinding,
        private val onItemClick: (Int) -> Unit
    ) : BaseViewHolder<RidesNotification>(binding) {

        @SuppressLint("SimpleDateFormat")
        override fun bind(item: RidesNotification) {
            binding.text.text = item.body
            binding.unread.visibility = if (item.status == 3) View.GONE else View.VISIBLE
            val createdAt = parseDate(item.createdAt)
            binding.time.text = createdAt?.let { SimpleDateFormat("HH:mm").format(it) } ?: item.createdAt
            binding.date.root.isVisible = item.isShowDate && createdAt != null
            if (item.isShowDate && createdAt != null) {
                var sDate = SimpleDateFormat("dd MMMM").format(createdAt)
                if (SimpleDateFormat("yyyy-MM-dd").format(createdAt) ==
                    SimpleDateFormat("yyyy-MM-dd").format(Date())
                ) {
                    sDate = binding.root.resources.getString(StringIds2.today) + " $sDate"
                }
                binding.date.textDate.text = if (
                    SimpleDateFormat("yyyy").format(createdAt) == SimpleDateFormat("yyyy").format(Date())
                ) sDate else "$sDate, ${SimpleDateFormat("yyyy").format(createdAt)}"
            }
            val tripId = item.tripId
            if (tripId != null) {
                binding.root.setOnClickListener { onItemClick(tripId) }
            } else {
                binding.root.setOnClickListener(null)
            }
        }
    }

    class NotificationsDiffCallback<T : RidesNotification> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }

    companion object {
        /** createdAt is ISO 8601 with milliseconds and a zone offset, or "yyyy-MM-dd HH:mm:ss". */
        @SuppressLint("SimpleDateFormat")
        fun parseDate(value: String): Date? =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").parse(value, ParsePosition(0))
                ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value, ParsePosition(0))

        @SuppressLint("SimpleDateFormat")
        private fun dayOf(value: String): String? =
            parseDate(value)?.let { SimpleDateFormat("yyyy-MM-dd").format(it) }
    }
}
