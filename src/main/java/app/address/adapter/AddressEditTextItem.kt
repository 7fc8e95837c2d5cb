/*
 * Shows one stop of a route as a read-only address field in a list, with a numbered icon and
 * either a validation message or a price-address hint. Tapping the field subscribes to a subject
 * from onTextClick, and its next address replaces the stored one. Tapping the end icon reports the
 * address and position to dropClickListener. Both that path and validationHandler update the
 * private fields and call refresh, so bindItem redraws from them.
 */
package app.address.adapter

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import app.photo.files.getString
import disposables.DisposableBag
import listitems.ViewBindingItem
import io.reactivex.subjects.PublishSubject as b_2
import io.reactivex.disposables.Disposable
import ru.belrolia.iwayapp.databinding.ItemFindAddressEditTextBinding
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import rxextensions.addTo

internal class AddressEditTextItem(
    private var address: GoogleAddress?,
    private val onTextClick: (GoogleAddress, AddressEditTextItem, Int) -> b_2<GoogleAddress>,
    private val dropClickListener: (GoogleAddress, Int) -> Unit
) : ViewBindingItem<ItemFindAddressEditTextBinding>() {

    private var isPriceRequired: Boolean = false

    private var isValid: Boolean = true

    private var errorMessage: String = ""

    /**
     * Subscription from the latest tap; it is disposed and replaced on each ACTION_UP, so only one
     * pick is listened to at a time.
     */
    private var pickDisposable: Disposable? = null

    var enabled : Boolean = true

    /**
     * Replaceable; the default stores the three values and calls refresh, so the new error state
     * appears only through a rebind.
     */
    var validationHandler: (isPriceRequired: Boolean, isValid: Boolean, errorMessage: String) -> Unit =
        { isPriceRequired: Boolean, isValid: Boolean, errorMessage: String ->
            this.isPriceRequired = isPriceRequired
            this.isValid = isValid
            this.errorMessage = errorMessage
            refresh()
        }

    override fun bindItem(viewBinding: ItemFindAddressEditTextBinding, position: Int) {
        viewBinding.addressLayout.isEnabled = enabled
        viewBinding.addressEdit.setText(address?.mainAddress ?: "")
        // Keeps a touch from giving the field typing focus; taps are handled by onTouch instead.
        viewBinding.addressEdit.isFocusableInTouchMode = false
        // Positions 0 and 1 get their own icons; every later position, such as 4, shares the third
        // icon.
        viewBinding.flagImageView.setImageResource(
            when (position) {
                0 -> handle.R.drawable.ic_one_circle
                1 -> handle.R.drawable.ic_two_circle
                else -> handle.R.drawable.ic_three_circle
            }
        )
        viewBinding.addressLayout.hint = viewBinding.getString(handle.R.string.add_stop)
        // With no address, the end icon click listener is cleared here.
        viewBinding.addressLayout.setEndIconOnClickListener(null)
        address?.let { address ->
            viewBinding.addressLayout.setEndIconOnClickListener {
                onDropClick(
                    address,
                    position,
                    it
                )
            }
        }
        viewBinding.addressEdit.setOnTouchListener { _: View, motionEvent: MotionEvent ->
            onTouch(
                position,
                viewBinding.addressEdit,
                motionEvent
            )
        }
        // Invalid input outranks the price hint: with isValid false and isPriceRequired true,
        // errorMessage is shown, not the price text.
        val (isError, errorText) = when {
            !isValid -> true to errorMessage
            isPriceRequired -> true to viewBinding.getString(handle.R.string.book_find_price_address)
            else -> false to null
        }
        with(viewBinding) {
            addressLayout.setBoxBackgroundColorResource(
                when (isError) {
                    true -> handle.R.color.form_error_color
                    else -> handle.R.color.black_haze
                }
            )
            error.isVisible = isError
            error.text = errorText
        }
    }

    private fun onDropClick(address: GoogleAddress, position: Int, view: View) {
        dropClickListener.invoke(address, position)
    }

    private fun onTouch(
        position: Int,
        view: View,
        motionEvent: MotionEvent
    ): Boolean {

        // Only ACTION_UP with a non-null address starts a pick; false is returned for every event,
        // so the touch is never consumed here.
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> address?.let {
                pickDisposable?.dispose()
                // Each emission replaces the address and clears the validation error, but
                // isPriceRequired keeps its value.
                pickDisposable = onTextClick.invoke(it, this, position).subscribe {
                    address = it
                    isValid = true
                    errorMessage = ""
                    refresh()
                }
            }
        }
        return false
    }

    override fun getLayoutRes(): Int {
        return handle.R.layout.item_find_address_edit_text
    }

    override fun createBinding(view: View): ItemFindAddressEditTextBinding {
        return ItemFindAddressEditTextBinding.bind(view)
    }

}
