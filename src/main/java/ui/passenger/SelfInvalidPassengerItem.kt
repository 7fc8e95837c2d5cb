/*
 * Shows a passenger in name and email fields that open editing on tap rather than accepting input.
 * Each bind builds an ErrorStateBinder over the current binding and passes it out through
 * selectErrorEvent. The owner can later call showErrors to give blank fields the error background,
 * or clearErrors to give filled fields the normal one.
 */
package ui.passenger

import android.view.MotionEvent
import android.view.View
import app.photo.files.getContext2
import app.resources.ColorRes
import app.resources.LayoutIds
import items.ViewBindingItem
import ru.belrolia.iwayapp.databinding.ItemSelfInvalidPassengerBinding
import ru.belrolia.iwayapp.domain.model.book.book.Passenger

class SelfInvalidPassengerItem(
    private val passenger: Passenger,
    private val changeClick: ((Passenger) -> Unit),
    private val selectErrorEvent: ((ErrorStateListener) -> Unit)
) : ViewBindingItem<ItemSelfInvalidPassengerBinding>() {

    /**
     * Lets code outside the item change the field backgrounds without holding the binding.
     */
    interface ErrorStateListener {

        fun showErrors()
        fun clearErrors()
    }

    override fun bindView(viewBinding: ItemSelfInvalidPassengerBinding, position: Int) {
        val errorListener = createErrorListener(viewBinding)
        // The listener is handed out before the texts are set, so a showErrors call made inside
        // the callback sees the fields' earlier contents.
        errorListener.let { selectErrorEvent.invoke(it) }
        viewBinding.emptyName.setText(passenger.name)
        viewBinding.emptyEmail.setText(passenger.email)
        // Clearing runs here only when the email is non-empty, and it resets only fields that are
        // not blank, so a blank name keeps whatever background it had.
        if (passenger.email.isNotEmpty()) errorListener.clearErrors()
        // Touches are consumed so the fields' own touch handling never runs; lifting the finger
        // calls changeClick.
        viewBinding.emptyName.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP)
                changeClick(passenger)
            return@setOnTouchListener true
        }
        viewBinding.emptyEmail.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP)
                changeClick(passenger)
            return@setOnTouchListener true
        }
    }

    override fun inflateBinding(view: View): ItemSelfInvalidPassengerBinding =
        ItemSelfInvalidPassengerBinding.bind(view)

    override fun getLayoutId(): Int = LayoutIds.item_self_invalid_passenger

    private fun createErrorListener(binding: ItemSelfInvalidPassengerBinding): ErrorStateListener =
        ErrorStateBinder(binding)

    private class ErrorStateBinder(
        private val binding: ItemSelfInvalidPassengerBinding
    ) : ErrorStateListener {

        // Only blank fields get the error color; a filled field keeps its current background.
        override fun showErrors() {
            if (binding.emptyEmail.text.isNullOrBlank())
                binding.emptyEmailLayout.setBoxBackgroundColor(
                    y3.b_2.c(
                        binding.getContext2(),
                        ColorRes.form_error_color
                    )
                )
            if (binding.emptyName.text.isNullOrBlank())
                binding.emptyNameLayout.setBoxBackgroundColor(
                    y3.b_2.c(
                        binding.getContext2(),
                        ColorRes.form_error_color
                    )
                )
        }

        // Mirrors showErrors: only filled fields are set to ColorRes.black_haze.
        override fun clearErrors() {
            if (!binding.emptyEmail.text.isNullOrBlank())
                binding.emptyEmailLayout.setBoxBackgroundColor(
                    y3.b_2.c(
                        binding.getContext2(),
                        ColorRes.black_haze
                    )
                )
            if (!binding.emptyName.text.isNullOrBlank())
                binding.emptyNameLayout.setBoxBackgroundColor(
                    y3.b_2.c(
                        binding.getContext2(),
                        ColorRes.black_haze
                    )
                )
        }
    }
}
