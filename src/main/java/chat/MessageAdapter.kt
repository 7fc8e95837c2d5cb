/*
 * Shows a list of chat messages in a RecyclerView. getItemViewType sorts each message by sender
 * (current user, driver or another participant) and by content (text, photo or both) into a
 * numeric code, and onCreateViewHolder turns that code into a layout. MessageViewHolder.bind then
 * fills in the sender name, bubble background, avatar, attachment image, text and time. The
 * adapter shares two pieces of state across all rows: a spinner drawable that is created lazily
 * and used as the image placeholder, and a map from account id to bubble style. Tapping an
 * attachment sends its URL to the consumer.
 */
package chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.common.BubbleStyleProvider
import app.common.SpinnerFactory
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as ImageTransitions
import org.json.JSONObject as JsonBuilder
import org.json.JSONException as JsonException
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds2
import app.resources.ViewIds
import kotlin.Pair as ValuePair
import com.bumptech.glide.Glide
import io.reactivex.functions.Consumer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import ru.belrolia.iwayapp.domain.model.Person
import ru.belrolia.iwayapp.domain.model.chat.MessageBean
import ru.belrolia.iwayapp.domain.model.driver.Driver

class MessageAdapter(
  private val context: Context,
  private val consumer: Consumer<String>,
  private val currentId: String,
  private val persons: List<Person>?,
  private val driver: Driver,
  private val messageBeanList: List<MessageBean>
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
  /**
   * Created on the first onCreateViewHolder call from the parent's context, then reused as the
   * Glide placeholder for every attachment.
   */
  private var refreshLayout: CircularProgressDrawable? = null
  private val cache = BubbleStyleProvider()
  /**
   * Maps an account id to a pair of (bubble background resource, avatar resource) for participants
   * who are neither the current user nor the driver. Entries are added in bind in the order
   * accounts are first bound, so an account keeps its style for as long as this adapter exists.
   */
  private val bubbleStyles = HashMap<String, ValuePair<Int, Int>>()

  override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
    bindMessage(holder, position)
  }

  fun bindMessage(holder: MessageViewHolder, position: Int) {
    holder.bind(messageBeanList[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
    if (refreshLayout == null) {
      refreshLayout = SpinnerFactory.createLargeSpinner(parent.context)
    }
    val inflater = LayoutInflater.from(parent.context)
    var view: View?
    view = when (viewType) {
      110 -> inflater.inflate(LayoutIds.message_my_only_text, parent, false)
      120 -> inflater.inflate(LayoutIds.message_my_only_photo, parent, false)
      130 -> inflater.inflate(LayoutIds.message_my_both, parent, false)
      210 -> inflater.inflate(LayoutIds.message_driver_only_text, parent, false)
      230 -> inflater.inflate(LayoutIds.message_driver_both, parent, false)
      220 -> inflater.inflate(LayoutIds.message_driver_only_photo, parent, false)
      310 -> inflater.inflate(LayoutIds.message_client_only_text, parent, false)
      330 -> inflater.inflate(LayoutIds.message_client_both, parent, false)
      320 -> inflater.inflate(LayoutIds.message_client_only_photo, parent, false)
      else -> inflater.inflate(LayoutIds.message_date, parent, false)
    }
    return MessageViewHolder(view!!)
  }

  override fun getItemCount(): Int {
    return messageBeanList.size
  }

  /**
   * Example: account equals currentId, cacheFile is non-null and the message text is "". This
   * fails 110 because there is an image and fails 130 because the text is empty, so it returns
   * 120.
   */
  override fun getItemViewType(position: Int): Int {
    val message = messageBeanList[position]
    val driverAccount = driver.id.toString()
    val isWithoutImage = message.cacheFile == null

    // Date rows, and messages with no account or no message, fall through to -1. The current user
    // is checked before the driver, so if the two ids are equal the message counts as the user's
    // own.
    if (message.account != null && message.message != null && !message.isShowDateTime) {
      if (message.account == currentId && isWithoutImage) {
        // Current user's message with text only
        return 110
      } else if (message.account == currentId && !isWithoutImage && message.message!!.toString() != "") {
        // Current user's message with text and image
        return 130
      } else if (message.account == currentId && !isWithoutImage) {
        // Current user's message with image only
        return 120
      } else if (message.account == driverAccount && isWithoutImage) {
        // Driver's message with text only
        return 210
      } else if (message.account == driverAccount && !isWithoutImage && message.message!!.toString() != "") {
        // Driver's message with text and image
        return 230
      } else if (message.account == driverAccount && !isWithoutImage) {
        // Driver's message with image only
        return 220
      } else if (message.account != driverAccount && message.account != currentId && isWithoutImage) {
        // Other user's message with text only
        return 310
      } else if (message.account != driverAccount && message.account != currentId && !isWithoutImage && message.message!!.toString() != "") {
        // Other user's message with text and image
        return 330
      } else if (message.account != driverAccount && message.account != currentId && !isWithoutImage) {
        // Other user's message with image only
        return 320
      }
    }
    return -1
  }

  inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val messageBody: LinearLayout = itemView.findViewById(ViewIds.message_body)
    private val avatar: ImageView = itemView.findViewById(ViewIds.avatar_iv)
    private val messageText: TextView = itemView.findViewById(ViewIds.message_tv)
    private val timeText: TextView = itemView.findViewById(ViewIds.time_tv)
    private val personName: TextView = itemView.findViewById(ViewIds.person_name)
    private val attachment: ImageView = itemView.findViewById(ViewIds.attachment_iv)
    private val deliveredIcon: ImageView = itemView.findViewById(ViewIds.iv_delivered)
    private val readIcon: ImageView = itemView.findViewById(ViewIds.is_read)

    private fun setImageFromResource(view: ImageView, resId: Int) {
      view.setImageDrawable(view.context.getDrawable(resId))
    }

    fun bind(message: MessageBean) {
      val context = itemView.context
      // A null account marks a date row, so only the run branch applies and it formats the time as
      // day and month.
      message.account?.let { accountId ->
        if (accountId != currentId) {
          personName.visibility = View.VISIBLE
          avatar.visibility = View.VISIBLE
          if (accountId == driver.id.toString()) {
            personName.text = String.format("%s, %s", driver.getFullName(), context.resources.getString(StringIds2.driver))
            messageBody.setBackgroundResource(DrawableIds.chat_bubble_driver)
            setImageFromResource(avatar, DrawableIds.vector_avatar_car)
          } else {
            // A style is drawn from the provider only once per non-empty account. Empty ids get no
            // entry, so their bubble and avatar are left as they were.
            if (!bubbleStyles.containsKey(accountId) && accountId.isNotEmpty()) {
              bubbleStyles[accountId] = cache.nextStyle()
            }
            // The last person with a matching id sets the name. If no person matches, the view
            // keeps its previous text.
            persons?.forEach {
              if (accountId == it.id.toString()) {
                personName.text = it.name
              }
            }
            bubbleStyles[accountId]?.let {
              if (it.first != null && it.second != null) {
                messageBody.setBackgroundResource(it.first!!)
                setImageFromResource(avatar, it.second!!)
              }
            }
          }
        }
        if (accountId == currentId) {
          personName.visibility = View.GONE
          avatar.visibility = View.GONE
          messageBody.setBackgroundResource(DrawableIds.chat_bubble_my)
        }
        message.cacheFile?.let {
          var imageUrl = it
          if (!imageUrl.startsWith("https://")) {
            imageUrl = imageUrl.replace("http", "https")
          }
          // Glide loads the image asynchronously, shows the spinner until it arrives, cross-fades
          // it in and center-crops it into the attachment view.
          Glide.with(context)
            .load(imageUrl)
            .placeholder(refreshLayout)
            .transition(ImageTransitions.withCrossFade())
            .centerCrop()
            .into(attachment)
          // The listener captures the rewritten URL, so the consumer gets the same address that
          // Glide loaded.
          attachment.setOnClickListener { v ->
            consumer.accept(imageUrl)
          }
        }
        // The message payload is JSON, and only its "text" field is shown. If parsing fails the
        // previous text stays.
        if (message.message?.toString() != null && message.message!!.toString().isNotEmpty()) {
          try {
            messageText.text = JsonBuilder(message.message!!.data.toString()).getString("text")
          } catch (ex: JsonException) {
            // Payloads without a readable "text" field leave the text view unchanged
          }
        }
        // message.time is read as epoch milliseconds and shown as a 24-hour hours:minutes time.
        // The read and delivered icons are hidden on every message row.
        val format: DateFormat = SimpleDateFormat("HH:mm")
        timeText.text = format.format(Date(message.time))
        readIcon.visibility = View.GONE
        deliveredIcon.visibility = View.GONE
      } ?: run {
        // Shows the day of the month and the full month name, using the default locale.
        timeText.text = SimpleDateFormat("dd MMMM").format(message.time)
      }
    }
  }

  companion object

}
