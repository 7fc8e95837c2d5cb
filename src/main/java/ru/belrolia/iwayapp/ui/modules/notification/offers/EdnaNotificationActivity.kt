/*
 * Shows a single notification full screen from intent extras: an optional image loaded with Glide,
 * a title, a body whose web links and long digit runs become tappable, and the send time converted
 * from Moscow time to the device's zone. onCreate reads each extra once and fills the matching
 * view. formatTime is its only helper. A missing extra leaves its view as laid out, except the
 * image, which is hidden when no URL is given.
 */
package ru.belrolia.iwayapp.ui.modules.notification.offers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import app.common.SpinnerFactory
import imaging.ImageLoadOptions
import app.resources.LayoutIds
import app.resources.ViewIds
import textlinks.LinkUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

class EdnaNotificationActivity : AppCompatActivity() {

    // Converts a Moscow-time timestamp into local "HH:mm".
    private fun formatTime(chlSentAt: String): String {
        // Keeps the first 23 characters, exactly the length of "yyyy-MM-dd'T'HH:mm:ss.SSS", and
        // drops any zone suffix. Input that does not match the format gives an empty string.
        val cldSentAtTrim = chlSentAt.take(23)
        // Parsing uses Moscow time and formatting uses the device's default zone, so a device two
        // hours ahead of Moscow shows a sent time of 12:30 as 14:30.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("Europe/Moscow")

        val sdfAdd = SimpleDateFormat("HH:mm", Locale.getDefault())
        sdfAdd.timeZone = TimeZone.getDefault()

        return try {
            // A null parse result and a ParseException both yield an empty string, so a bad
            // timestamp never stops the screen.
            sdfAdd.format(sdf.parse(cldSentAtTrim) ?: return "")
        } catch (e: ParseException) {
            ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_edna_notification)
        val close = findViewById<ImageView>(ViewIds.close)
        close.setOnClickListener {
            onBackPressed()
        }
        val notificationImage = findViewById<ShapeableImageView>(ViewIds.imageNotification)
        val titleNotification = findViewById<TextView>(ViewIds.titleNotification)
        val textNotification = findViewById<TextView>(ViewIds.textNotification)
        val timeNotification = findViewById<TextView>(ViewIds.timeNotification)

        // With no image URL the image view is hidden; otherwise Glide shows a large spinner until
        // the picture loads, then center-crops it into the view.
        val bigContentLogoURL = intent?.getStringExtra("bigContentLogoURL")

        if (bigContentLogoURL == null ||
            Glide.with(this)
                .load(bigContentLogoURL)
                .placeholder(SpinnerFactory.instance.createLargeSpinner(this))
                .transition(ImageLoadOptions.create())
                .centerCrop()
                .into(notificationImage) == null
        ) notificationImage.visibility = View.GONE

        intent?.getStringExtra("title")?.let {
            titleNotification.text = it
        }

        intent?.getStringExtra("alert")?.let {
            val spannable = SpannableString(it)

            // Web URLs are linked first, then runs of 10 to 15 digits with an optional leading
            // plus get the tel: scheme, so a 9-digit run stays plain text.
            LinkUtils.addLinks(spannable, Linkify.WEB_URLS);
            LinkUtils.addPatternLinks(
                spannable,
                Pattern.compile("\\+?[0-9]{10,15}"),
                "tel:"
            );

            // Each URLSpan is swapped for a ClickableSpan over the same range, and removeSpan
            // stops the original span from also handling the tap. A URL containing tel: opens the
            // dialer with the number filled in rather than placing a call; any other URL goes to
            // ACTION_VIEW.
            spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                val url = span.url
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (url.contains("tel:")) {
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                            widget.context.startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            widget.context.startActivity(intent)
                        }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.removeSpan(span)
            }
            textNotification.text = spannable
            // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the
            // links would not respond.
            textNotification.movementMethod = LinkMovementMethod.getInstance()
        }

        intent?.getStringExtra("chlSentAt")?.let {
            timeNotification.text = formatTime(it)
        }
    }
}
