/*
 * Draws a filled circle holding a number at the end side of a MaterialButton, and reserves end
 * padding so the button content does not run under it. Setting count picks the padding, gravity
 * and badge text, and onDraw then paints the circle and text over the normal button drawing. Badge
 * colors, sizes and insets come from XML attributes read once in init, with fallbacks computed
 * just before.
 */
package ru.belrolia.iwayapp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import com.google.android.material.button.MaterialButton
import app.resources.ColorRes
import app.resources.StyleableRes
import app.photo.files.AppUtils

class MaterialButtonBadge @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    MaterialButton(context, attrs, defStyleAttr) {

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textSize: Float
    private val textBaselineShift: Float
    private val textHeight: Float
    private val textWidth: Float
    private var originalPaddingEnd: Int = 0
    private var originalPaddingStart: Int = 0
    private var badgePadding = 0f
    private var badgeRadius = 0f
    private var badgePaddingStart: Int = 0
    private var badgeText: String? = null

    /**
     * A count of 0 hides the badge and restores the padding captured in init. Counts of 99 and
     * above are capped to the text 99, and any other value shows its own digits. With a badge the
     * end padding grows by the radius plus iconPadding, for example 16 + 20 + 8 = 44 px.
     */
    var count: Int = 0
        set(value) {
            when {
                value == 0 -> {
                    gravity = Gravity.CENTER
                    setPadding(
                        originalPaddingStart,
                        paddingTop,
                        originalPaddingEnd,
                        paddingBottom
                    )
                    badgeText = null
                }
                value >= 99 -> {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    setPadding(
                        badgePaddingStart,
                        paddingTop,
                        originalPaddingEnd + badgeRadius.toInt() + iconPadding,
                        paddingBottom
                    )
                    badgeText = "99"
                }
                else -> {
                    gravity = Gravity.CENTER
                    setPadding(
                        badgePaddingStart,
                        paddingTop,
                        originalPaddingEnd + badgeRadius.toInt() + iconPadding,
                        paddingBottom
                    )
                    badgeText = value.toString()
                }
            }
            field = value
            // A redraw is needed because the badge is painted in onDraw, not by a child view.
            invalidate()
        }

    init {
        // These fallbacks must be set before readAttributes, which uses textSize and
        // badgePaddingStart as its defaults.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics
        )
        textBaselineShift = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.resources.displayMetrics
        )
        badgePaddingStart = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics
        ).toInt()

        with(textPaint) {
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }
        with(backgroundPaint) {
            style = Paint.Style.FILL
            color = AppUtils.getColor(context, ColorRes.colorPrimary)
        }
        // This runs after the paints are configured, so XML colors and sizes override those
        // values. The background color set above is always replaced, either by the attribute or by
        // the purple fallback.
        readAttributes(context, attrs)

        // This is measured after readAttributes, so the height reflects the final text size. The
        // same 99 bounds serve every count, which keeps the text position stable.
        with(Rect()) {
            textPaint.getTextBounds("99", 0, 2, this)
            textHeight = height().toFloat()
            textWidth = textPaint.measureText("99")
        }
        // Captured after the superclass has applied the XML padding, so that count 0 can restore
        // it.
        originalPaddingEnd = paddingEnd
        originalPaddingStart = paddingStart
    }

    /**
     * Reads in the properties specified in the xml file.
     *
     * @param context Context reference.
     * @param attrs   Attributes to read from.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs, StyleableRes.MaterialButtonBadge, 0, 0
        ).apply {
            // Button Text Properties
            textPaint.color = getColor(
                StyleableRes.MaterialButtonBadge_civ_badge_text_color, Color.WHITE
            )
            textPaint.textSize =
                getDimension(StyleableRes.MaterialButtonBadge_civ_badge_text_size, textSize)
            // Button Background Properties
            backgroundPaint.color = getColor(
                StyleableRes.MaterialButtonBadge_civ_badge_color, AppUtils.getColor(
                    context, android.R.color.holo_purple
                )
            )
            badgePadding = getDimension(StyleableRes.MaterialButtonBadge_civ_badge_padding, 0f)
            // getDimension returns pixels, so the fallback radius is 20 px, not 20 dp.
            badgeRadius = getDimension(StyleableRes.MaterialButtonBadge_civ_badge_radius, 20f)
            badgePaddingStart = getDimension(
                StyleableRes.MaterialButtonBadge_civ_badge_padding_start,
                badgePaddingStart.toFloat()
            ).toInt()
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        badgeText?.let {
            // The circle is centered vertically and inset from the right edge. For example, width
            // 200, padding 4 and radius 20 put its center at x 176.
            val x = width - badgePadding - badgeRadius
            val y = height / 2f
            canvas.drawCircle(x, y, badgeRadius, backgroundPaint)
            // The paint's CENTER alignment centers the text horizontally. Adding half the measured
            // height moves the baseline down so the digits sit mid-circle, raised slightly by the
            // shift.
            canvas.drawText(it, x, y + textHeight / 2f - textBaselineShift, textPaint)
        }
    }

    companion object
}
