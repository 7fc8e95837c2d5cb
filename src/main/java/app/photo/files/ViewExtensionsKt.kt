package app.photo.files

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.resources.ColorRes
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun View.debounceClicks(debounceTime: Long = 300): Observable<Unit> {
  // debounce emits only after debounceTime ms without a further click, so a burst delivers just
  // its last click and that click arrives late. The switch back to the main thread follows
  // debounce because RxJava's timed debounce emits on the computation scheduler.
  return clicks().debounce(debounceTime , TimeUnit.MILLISECONDS).observeOnMainObservable()
}

fun View.setThrottledClickListener(debounceTime: Long, action: (View) -> Unit) {
  setOnClickListener(object : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // The first click always runs because lastClickTime starts at 0.
      if ((System.currentTimeMillis() - lastClickTime) > debounceTime) action(v)
      // This is updated on every click, including suppressed ones, so tapping faster than
      // debounceTime keeps swallowing clicks until the user pauses.
      lastClickTime = System.currentTimeMillis()
    }
  })
}

fun ViewBinding.getStringRes(id: Int): String {
  return context.getString(id)
}

fun ViewBinding.getColorValue(id: Int): Int {
  return getColor(context, id)
}

fun ViewBinding.getColorStateList(id: Int): ColorStateList {
  return context.getColorStateList(id)
}

val ViewBinding.context: Context
  get() {
    return getRoot().getContext()
  }

/**
 * Converts density-independent pixels into the equivalent number of physical screen pixels.
 *
 * The conversion is based on the device's current display density.
 *
 * ### Example
 * ```kotlin
 * val size = 16.dpToFloatPx() // px
 * ```
 *
 * @return The equivalent dimension in physical pixels as a [Float].
 */
fun Int.dpToFloatPx(): Float {
  // This uses the system density, not a Context's configuration. For example, 16 dp at density
  // 2.75 gives 44.0 px.
  return this * Resources.getSystem().displayMetrics.density
}

/**
 * Converts density-independent pixels into an integer number of physical screen pixels.
 *
 * The density factor is read directly from [Resources.getSystem], so no [Context] is needed.
 *
 * ### Example
 * ```kotlin
 * val bitmapSize = 64.dpToPx()
 * ```
 */
fun Int.dpToPx(): Int {
  // toInt truncates. For example, 15 dp at density 1.5 is 22.5, which becomes 22 px.
  return dpToFloatPx().toInt()
}

fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View {
  // Because attachToRoot is false, layout params are resolved against this parent, but the caller
  // must add the returned view.
  return LayoutInflater.from(context).inflate(layoutId, this, false)
}

@Suppress("unused")
fun MaterialCardView.setCornerRadii(topLeft: Float? = null, topRight: Float? = null, bottomLeft: Float? = null, bottomRight: Float? = null) {
  // toBuilder keeps the current corners, so only the non-null arguments change anything.
  val builder = shapeAppearanceModel.toBuilder()

  topLeft?.let { radius -> builder.setTopLeftCorner(CornerFamily.ROUNDED, radius) }
  topRight?.let { radius -> builder.setTopRightCorner(CornerFamily.ROUNDED, radius) }
  bottomLeft?.let { radius -> builder.setBottomLeftCorner(CornerFamily.ROUNDED, radius) }
  bottomRight?.let { radius -> builder.setBottomRightCorner(CornerFamily.ROUNDED, radius) }

  // Editing the builder alone has no effect; the card only changes when this rebuilt model is
  // assigned.
  shapeAppearanceModel = builder.build()
}

@Suppress("unused")
fun setErrorState(isError:Boolean, view: TextInputLayout) {
  if (isError){
    setErrorBoxBackground(view)
  }else{
    setNormalBoxBackground(view)
  }
}

@Suppress("unused")
fun setErrorBoxBackground(view: TextInputLayout) {
  view.apply {
    boxBackgroundColor = ContextCompat.getColor(view.context, ColorRes.form_error_color)
  }
}

@Suppress("unused")
fun setNormalBoxBackground(view: TextInputLayout) {
  view.apply {
    // toInt is needed because the literal is above Int.MAX_VALUE and so is typed as Long. The
    // conversion keeps the same ARGB bits.
    boxBackgroundColor = 0xFFEFF1F1.toInt()
  }
}

/**
 * Animates a [View] by shrinking it to scale 0.0 and then setting its visibility to [View.GONE].
 *
 * - Nothing happens if the view is null, or already shrunk to scale 0.0 and not [View.VISIBLE].
 * - Before the animation, the view is made [View.VISIBLE] and reset to scale 1.0.
 *
 * @param view The target [View] to hide with animation.
 */
fun animateHide(view: View?) {
  view?.let {
    // Skip if the view is already shrunk and hidden.
    if (it.scaleX == 0f && it.scaleY == 0f && it.visibility != View.VISIBLE) {
      return@let
    }
    // Reset visibility and scale before starting a new hide animation.
    it.visibility = View.VISIBLE
    // A hide that interrupts a show starts again from full size rather than from the current
    // scale.
    it.scaleX = 1f
    it.scaleY = 1f
    // Apply the shrinking animation and set the view's visibility to GONE only after the animation completes.
    it.animate()
      .scaleX(0f)
      .scaleY(0f)
      .setDuration(200)
      .withEndAction { it.visibility = View.GONE }
      .start()
  }
}

/**
 * Animates a [View] by growing it from scale 0.0 to its normal scale of 1.0.
 *
 * - The animation is only applied if the view is non-null and currently hidden or shrunken.
 * - Visibility is set to [View.VISIBLE] immediately before starting the animation.
 * - Scaling starts from 0.0 on both axes to create a "pop-up" effect.
 *
 * @param view The target [View] to show with animation.
 */
fun animateShow(view: View?) {
  view?.let {
    // Skip the animation if the view is already at its final scale and visible.
    if (it.scaleX == 1f && it.scaleY == 1f && it.visibility == View.VISIBLE) {
      return@let
    }
    // Initialize the view for the growth animation: reset scale and ensure it is visible.
    it.scaleX = 0f
    it.scaleY = 0f
    it.visibility = View.VISIBLE
    // Animate scaling to the normal size (1.0) with a fixed duration.
    it.animate()
      .scaleX(1f)
      .scaleY(1f)
      .setDuration(200)
      .start()
  }
}
