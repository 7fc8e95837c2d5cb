/*
 * Renders one offer notification. bindOffer parses the item's JSON content into an OffersResponse
 * and hides the row when there is no usable text. Otherwise it turns the text into a spannable and
 * replaces its URL spans with LinkClickSpan, which dials tel: links and opens the rest. It then
 * loads an optional header image and formats the time label. A date header is filled in only when
 * the adapter has set isShowDate on the item.
 */
package app.notification.offers

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import androidx.core.view.isVisible
import app.common.SpinnerFactory
import app.photo.files.defaultLanguage
import app.resources.StringIds2
import com.google.gson.Gson
import com.google.gson.r_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import list.BaseViewHolder
import ru.belrolia.iwayapp.databinding.ItemOffersNotificationBinding
import ru.belrolia.iwayapp.domain.model.notification.offers.OffersNotification
import ru.belrolia.iwayapp.domain.model.notification.offers.OffersResponse

class OffersNotificationViewHolder(private val binding: ItemOffersNotificationBinding) :
    BaseViewHolder<Any>(binding) {

    override fun bind(item: Any) {
        bindOffer(item as OffersNotification)
    }

    @SuppressLint("SimpleDateFormat")
    fun bindOffer(item: OffersNotification) {
        // Null content and a caught parse failure both give null, so bad JSON hides the row
        // instead of crashing the bind.
        val offersResponse: OffersResponse? = try {
            if (item.content != null) {
                Gson().fromJson(
                    item.content,
                    OffersResponse::class.java
                )
            } else {
                null
            }
        } catch (e: r_2) {
            null
        }
        // The row is set to GONE instead of being removed, so it stays in the adapter but takes no
        // space. Because holders are recycled, the else branch must set VISIBLE again.
        if (offersResponse?.text == null || offersResponse.text.isEmpty()) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            val spannable = SpannableString(offersResponse.text ?: "")
            binding.unreadImage.visibility = if (item.isUnreadOffers) View.GONE else View.VISIBLE
            k4.c_2.b(spannable, Linkify.WEB_URLS)
            k4.c_2.c(spannable, Pattern.compile("\\+?[0-9]{10,15}"), "tel:")
            // Every URLSpan on the text is swapped for a LinkClickSpan over the same start and
            // end, so taps go through the intent logic below.
            val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            spans.forEach { span: URLSpan ->
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                val url = span.url
                spannable.setSpan(LinkClickSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.removeSpan(span)
            }
            with(binding) {
                // The image view is shown only when the header has a non-null imageUrl. The run
                // after into() executes only if into() returns null.
                offersResponse.bigContent?.header?.imageUrl?.let { imageUrl ->
                    imageNotification.visibility = View.VISIBLE
                    com.bumptech.glide.b_2.t(root.context)
                        .load(imageUrl)
                        .placeholder(SpinnerFactory.instance.createLargeSpinner(root.context))
                        .transition(ja.k_2.i())
                        .centerCrop()
                        .into(imageNotification) ?: run {
                        imageNotification.visibility = View.GONE
                    }
                } ?: run {
                    imageNotification.visibility = View.GONE
                }
                titleNotification.text = offersResponse.bigContent?.header?.text
                textNotification.text = spannable
                // Without LinkMovementMethod the clickable spans would not receive taps.
                textNotification.movementMethod = LinkMovementMethod.getInstance()

                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                val dateAt = Date(formatter.parse(item.sentOrReceivedAt).time)

                timeNotification.text = SimpleDateFormat("HH:mm").format(dateAt)
                dateNotification.root.isVisible = item.isShowDate

                if (item.isShowDate) {
                    // A "ru" language puts the day first ("dd MMMM"); every other language puts
                    // the month first ("MMMM dd").
                    var sDate = if (defaultLanguage(String()) == "ru") {
                        SimpleDateFormat("dd MMMM").format(dateAt)
                    } else {
                        SimpleDateFormat("MMMM dd").format(dateAt)
                    }
                    if (
                        SimpleDateFormat("yyyy-MM-dd").format(dateAt) ==
                        SimpleDateFormat("yyyy-MM-dd").format(Date())
                    ) {
                        // Same-day items get the localized "today" string before the formatted
                        // date.
                        sDate = binding.root.resources.getString(StringIds2.today) + " $sDate"
                    }
                    // The year is appended only when it differs from the current year, giving "dd
                    // MMMM, yyyy" for a Russian item from an earlier year.
                    dateNotification.textDate.text = if (
                        SimpleDateFormat("yyyy").format(dateAt) ==
                        SimpleDateFormat("yyyy").format(Date())
                    ) sDate else "$sDate, ${SimpleDateFormat("yyyy").format(dateAt)}"
                }
            }
        }
    }

    /**
     * Links starting with "tel:" open the dialer with ACTION_DIAL; any other link is opened with
     * ACTION_VIEW. The !! requires a non-null link.
     */
    class LinkClickSpan(private val link: String?) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (link!!.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(link))
                widget.context.startActivity(intent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                widget.context.startActivity(intent)
            }
        }
    }
}
