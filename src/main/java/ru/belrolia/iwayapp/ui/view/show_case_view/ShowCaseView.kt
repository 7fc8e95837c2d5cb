/*
 * Draws a first-run hint over the activity. show() attaches the view full-size to the content
 * frame. onDraw paints the background colour and then erases a rounded hole where the target now
 * sits, and onTouchEvent decides for each touch whether it passes through to the target. Both the
 * hole and the hit test come from targetBounds(), which is recomputed on every draw and touch. So
 * the hole follows a moving target, but only when this view redraws. Builder collects the options
 * for the private constructor, and hide() detaches the view.
 */
package ru.belrolia.iwayapp.ui.view.show_case_view

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.drawable.ClickMode
import app.drawable.FocusShape
import showcase.ShowCaseListener

/**
 * A first-run hint: a full-screen overlay of the background colour over the activity's content,
 * with a rounded hole around the target view. Taps on the target go through to it when the click
 * mode allows; every tap is reported to the listener.
 */
class ShowCaseView private constructor(
    private val activity: Activity,
    private val target: View?,
    private val clickMode: ClickMode?,
    private val radius: Int,
    color: Int,
    private val listener: ShowCaseListener?,
) : View(activity) {

    private val backgroundPaint = Paint().apply { this.color = color }
    /**
     * The CLEAR transfer mode erases the pixels it covers to transparent instead of painting,
     * which is what cuts the hole.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * A software layer gives the view its own bitmap, so the CLEAR paint erases only this view's
     * pixels and the activity content shows through the hole.
     */
    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun show() {
        // Calling show() again while attached does nothing. Adding a view that already has a
        // parent would throw.
        if (parent == null) {
            activity.findViewById<ViewGroup>(android.R.id.content)
                .addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Does nothing when the view is not attached.
     */
    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Shifts the target's visible rectangle by this overlay's on-screen origin to get local
     * coordinates. For example, a target at left 100, top 400 under an overlay starting at 0, 80
     * gives a hole at 100, 320. Returns null when there is no target or no part of it is visible;
     * then nothing is cut and every touch counts as off the target.
     */
    private fun targetBounds(): RectF? {
        val view = target ?: return null
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return null
        val own = IntArray(2)
        getLocationOnScreen(own)
        return RectF(rect).apply { offset(-own[0].toFloat(), -own[1].toFloat()) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The full overlay must be painted first, because the hole drawn after it only erases what
        // is already there.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        // A radius of 0 gives square corners.
        targetBounds()?.let { canvas.drawRoundRect(it, radius.toFloat(), radius.toFloat(), clearPaint) }
    }

    /**
     * On the target in allowClickTargetView mode, the view declines the gesture, so the views
     * beneath it, including the target, receive it. This view then gets no further events of that
     * gesture, so the listener is told on the down. In every other case the view consumes the
     * gesture and reports on the up whether the finger lifted over the target.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val onTarget = targetBounds()?.contains(event.x, event.y) == true
        if (onTarget && clickMode == ClickMode.allowClickTargetView) {
            if (event.action == MotionEvent.ACTION_DOWN) listener?.onTargetClick(true)
            return false
        }
        if (event.action == MotionEvent.ACTION_UP) listener?.onTargetClick(onTarget)
        return true
    }

    /**
     * Defaults are no target (no hole), no click mode (every tap is consumed), radius 0 and colour
     * 0, which is fully transparent.
     */
    class Builder(private val activity: Activity) {
        private var target: View? = null
        private var clickMode: ClickMode? = null
        private var radius = 0
        private var color = 0
        private var listener: ShowCaseListener? = null

        fun target(view: View) = apply { target = view }

        fun clickMode(mode: ClickMode) = apply { clickMode = mode }

        fun shape(shape: FocusShape) = this

        fun radius(value: Int) = apply { radius = value }

        fun backgroundColor(value: Int) = apply { color = value }

        fun listener(value: ShowCaseListener) = apply { listener = value }

        fun build() = ShowCaseView(activity, target, clickMode, radius, color, listener)
    }
}
