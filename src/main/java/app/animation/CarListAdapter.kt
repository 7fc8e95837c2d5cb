/*
 * A RecyclerView adapter that shows a filtered list of car price options and animates the selected
 * card wider. setCars filters the models and resets all cached animation state. onBindViewHolder
 * fills each card from CarDetailsMapper and hands the card to animateItemWidth, which measures the
 * card on its next pre-draw, caches per-position widths in animStates and runs a ValueAnimator
 * toward the target width. A click moves the isSelected flag between models and rebinds both
 * cards, which starts the width animations. Changes to the passenger count or price visibility are
 * held back while any width animation runs, and the end of an animation tries to apply them.
 */
package app.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking3.BookFindCarPriceModel
import app.booking3.CarDetailsMapper
import app.common.SpinnerFactory
import app.photo.files.dpToPx
import app.photo.files.getContext2
import app.resources.DrawableIds
import app.resources.LayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ru.belrolia.iwayapp.databinding.CarViewHolderBinding
import ru.belrolia.iwayapp.domain.model.car.CarDetails

class CarListAdapter(
    private val layoutManager: LinearLayoutManager,
    private val onCarSelected: (BookFindCarPriceModel, CarDetails,Int) -> Unit,
    private val onScrollTo: (Int) -> Unit
) :
    RecyclerView.Adapter<CarListAdapter.CarViewHolder>() {


    /**
     * Holds only the entries that passed the setCars filters; adapter positions index into this
     * list, not into the list the caller passed.
     */
    private var cars = mutableListOf<BookFindCarPriceModel>()
    /**
     * Per-position cache of the measured unselected width, the current target width, the measured
     * title width and the last animator; cancelAnimations empties it so the next binds measure
     * again.
     */
    private val animStates = mutableMapOf<Int, AnimateModel>()

    private var showPrices: Boolean = false
    private var passengerCount: Int = 0
    /**
     * Set when a refresh was requested while an animation was running; flushPendingRelayout clears
     * it.
     */
    private var pendingRelayout = false

    class CarViewHolder(val binding: CarViewHolderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Position whose selected width has already been set up; a rebind of that same selected
     * position returns early instead of animating again.
     */
    private var selectedPosition: Int? = null


    /**
     * Sets the card's width at once from the cache, then on the next pre-draw works out the
     * unselected or selected target width and animates toward it.
     */
    private fun animateItemWidth(
        position: Int,
        rootLayout: View,
        tview: TextView,
        carItem: BookFindCarPriceModel
    ) {
        // When no animation is running, a recycled view gets this position's cached target width
        // right away, or 130dp before the position has been measured.
        if (animStates[position]?.animator?.isRunning != true) {
            rootLayout.layoutParams.width = animStates[position]?.rootSelectedWidth ?: 130.dpToPx()
        }


        if (carItem.carPrice.isSelected && selectedPosition == position) {
            return
        }
        if (carItem.carPrice.isSelected) {
            selectedPosition = position
        }
        // Waits until layout has run, so rootLayout.width and the text measurement hold real
        // values.
        rootLayout.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removes the listener, so each bind measures and animates at most once.
                if (true) rootLayout.viewTreeObserver.removeOnPreDrawListener(this)
                // On the first pass for a position, the unselected width is stored as both the
                // original and the selected width, and the title is measured as one unwrapped
                // line.
                if (!animStates.containsKey(position)) {
                    val w = tview.paint.measureText(tview.text.toString()).toInt()
                    val ww = rootLayout.width
                    animStates[position] = AnimateModel(
                        rootOriginalWidth = ww,
                        rootSelectedWidth = ww,
                        headerMeasureWidth = w,
                    )
                }

                val rootOriginalWidth = animStates[position]?.rootOriginalWidth
                    ?: rootLayout.width
                var rootWidthExtra = 0

                var rootWidthInternal =
                    animStates[position]?.rootSelectedWidth ?: rootLayout.width

                val tviewWidthInternal = animStates[position]?.headerMeasureWidth
                    ?: tview.measuredWidth

                // Example: a card 120px wide, a title of 200px and margins of 8px each give an
                // extra of 216 - 120 = 96, so the card ends at 216px and the title is aligned to
                // the start.
                if (carItem.carPrice.isSelected && rootOriginalWidth < tviewWidthInternal) {
                    tview.gravity = Gravity.START

                    // widen the card so the whole title fits, margins included
                    rootWidthExtra = tview.let {
                        (if (tview.layoutParams is ViewGroup.MarginLayoutParams) (tview.layoutParams as ViewGroup.MarginLayoutParams).marginStart else 0) +
                                (if (tview.layoutParams is ViewGroup.MarginLayoutParams) (tview.layoutParams as ViewGroup.MarginLayoutParams).marginEnd else 0) +
                                tviewWidthInternal
                    } - rootOriginalWidth

                } else if (carItem.carPrice.isSelected) {
                    // The title already fits, so the selected card only grows by a fixed 30dp.
                    tview.gravity = Gravity.CENTER
                    rootWidthExtra = 30.dpToPx()
                } else {
                    tview.gravity = Gravity.CENTER
                }
                // A selected card always animates out from its original width; an unselected card
                // animates from its cached selected width back to the original.
                if (carItem.carPrice.isSelected) {
                    rootWidthInternal = rootOriginalWidth
                }

                val rootEndWidth =
                    if (carItem.carPrice.isSelected) rootOriginalWidth + rootWidthExtra else rootOriginalWidth



                if (rootEndWidth != rootWidthInternal) {
                    // While this position is animating, the running animation is stopped and the
                    // new one starts from the current width.
                    animStates[position]?.animator?.takeIf { it.isRunning }?.let {
                        it.cancel()
                        rootWidthInternal = rootLayout.layoutParams.width
                    }

                    // Cached widths of positions off screen are reset to the original width, so
                    // that when they are bound again the width set at the top of this method shows
                    // them unselected.
                    val currenstScrollerFirstItem =
                        layoutManager.findFirstVisibleItemPosition()
                    val currenstScrollerEndItem =
                        layoutManager.findLastVisibleItemPosition()
                    // items outside the visible range fall back to their original width
                    animStates.forEach { t, u ->
                        if (currenstScrollerFirstItem <= t && t <= currenstScrollerEndItem) return@forEach
                        animStates[t] = u.copy(rootSelectedWidth = u.rootOriginalWidth)
                    }
                    // Runs for 500ms from the start width to the end width, writing each frame's
                    // value into the layout params.
                    ValueAnimator.ofInt(rootWidthInternal, rootEndWidth).apply {
                        addUpdateListener { animator ->
                            val rv = rootLayout.parent as? RecyclerView
                            // Skips frames once the view has been recycled and now shows another
                            // position.
                            if (rv != null && rv.getChildAdapterPosition(rootLayout) != position) return@addUpdateListener
                            val value = animator.animatedValue
                            rootLayout.layoutParams.width = (value as? Int) ?: 0
                            rootLayout.requestLayout()
                        }

                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) {}
                            override fun onAnimationEnd(p0: Animator) {
                                // Tries to apply a refresh that was held back during the
                                // animation.
                                flushPendingRelayout()
                                tview.gravity =
                                    if (rootOriginalWidth < tviewWidthInternal) Gravity.START else Gravity.CENTER
                                if (carItem.carPrice.isSelected) {
                                    // Scrolls to the selected card only after it has reached its
                                    // full width.
                                    onScrollTo(position)
                                }
                            }

                            override fun onAnimationCancel(p0: Animator) {
                            }

                            override fun onAnimationRepeat(p0: Animator) {
                            }
                        })
                        duration = 500
                        start()

                        // Stores the target width and the animator, so a later bind uses the new
                        // width and can cancel this animation.
                        animStates[position]?.let {
                            animStates[position] = it.copy(
                                rootSelectedWidth = rootEndWidth,
                                animator = this
                            )
                        }
                    }

                }
                return true
            }

        })
    }

    /**
     * Cancels every stored animator and drops all cached widths.
     */
    fun cancelAnimations() {
        animStates.forEach { (i, m) ->
            m.animator?.cancel()
        }
        animStates.clear()
    }

    /**
     * Entries with a price below 0.01, a null capacity, or a null or empty class title are left
     * out; the isSelected flags on the kept models are not changed here.
     */
    fun setCars(value: List<BookFindCarPriceModel>) {
        cancelAnimations()
        selectedPosition = null
        cars.clear()
        (0 until value.size).forEach {
            if (value[it].price < 0.01) return@forEach
            if (value[it].carPrice.carClass.capacity == null) return@forEach
            if (value[it].carPrice.carClass.title.isNullOrEmpty()) return@forEach
            cars.add(value[it])
        }

        notifyDataSetChanged()

    }

    /**
     * True if any cached animator is still running.
     */
    private fun hasRunningAnimations(): Boolean {
        if (animStates.isEmpty()) return false
        for (entry in animStates) {
            if (entry.value.animator?.isRunning == true) return true
        }
        return false
    }

    /**
     * Refreshes the whole list only if a refresh is pending and no animation is running.
     */
    private fun flushPendingRelayout() {
        if (!pendingRelayout) return
        if (hasRunningAnimations()) return
        pendingRelayout = false
        notifyDataSetChanged()
    }

    fun setPassengerCount(count: Int) {
        this.passengerCount = count
        requestRelayout()
    }

    fun setShowPrices(show: Boolean) {
        this.showPrices = show
        requestRelayout()
    }

    // refresh now, or once the running width animations have finished
    private fun requestRelayout() {
        if (!hasRunningAnimations()) {
            notifyDataSetChanged()
        } else {
            pendingRelayout = true
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.car_view_holder, parent, false)
            .let(CarViewHolderBinding::bind)
        return CarViewHolder(binding)
    }

    /**
     * Binds text from CarDetailsMapper with the current price and passenger settings, starts the
     * width animation and loads the car photo.
     */
    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        val context = holder.binding.getContext2()
        val carItem = cars[position]
        val carRootLayout = holder.itemView
        val rootLayout = holder.binding.rootLayout
        val carImageView = holder.binding.carImage
        val carNameTextView = holder.binding.carName
        val carCostTextView = holder.binding.carPrice
        val carCountPassengerText = holder.binding.carCountPassengerText
        val carStars = holder.binding.carStars
        val carCountBagsText = holder.binding.carCountBagsText
        rootLayout.isSelected = carItem.carPrice.isSelected
        // The stars are shown only for service provider ids above 1.
        carStars.isVisible = carItem.carPrice.serviceProvider.id > 1

        val smallSpinner = SpinnerFactory.instance.createSmallSpinner(context)
        val imageOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
        val carDetails =
            CarDetailsMapper.toCarDetails(carItem, context, showPrices, passengerCount)

        carNameTextView.text = carDetails.carTitleText
        carCostTextView.text = carDetails.carPriceText
        carCountPassengerText.text = carDetails.carCountPassengersText
        carCountBagsText.text = carDetails.carCountBagsText
        // The animation resizes the holder's itemView, while the selected state and the click
        // listener are on binding.rootLayout.
        animateItemWidth(position, carRootLayout, carNameTextView, carItem)
        val photoName = carItem.carPrice.carClass.photo
        // The photo name is appended to the image URL; without a photo name, the URI of a bundled
        // drawable is loaded instead.
        val imagePhotoUrl =
            photoName?.let { "https://images.example/images/cars/$it" }
                ?: SpinnerFactory.instance.getResourceUri(context, DrawableIds.no_car_image)
        Glide
            .with(context)
            .load(imagePhotoUrl)
            .apply(imageOptions)
            .placeholder(smallSpinner)
            .into(carImageView)

        // The listener captures the position and carDetails from this bind.
        rootLayout.setOnClickListener {
            onCarClicked(position, carDetails, it)

        }
    }

    /**
     * Clicking a card that is already selected does nothing. Otherwise the first selected model
     * found is cleared and rebound, this model is marked and rebound, and the caller is told. Both
     * rebinds go through animateItemWidth, so one card shrinks while the other widens.
     */
    private fun onCarClicked(position: Int, carDetails: CarDetails, rootView: View) {
        val carItem = cars[position]
        if (carItem.carPrice.isSelected) return
        var index = 0
        for (car in cars) {
            if (car.carPrice.isSelected) {
                car.carPrice.isSelected = false
                notifyItemChanged(index)
                break
            }
            index++
        }
        carItem.carPrice.isSelected = true
        notifyItemChanged(position)
        onCarSelected(carItem, carDetails, position)
    }

    /**
     * Counts only the filtered cars.
     */
    override fun getItemCount(): Int = cars.size
}
