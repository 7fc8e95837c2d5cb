/*
 * A list row with one input field whose hint asks for a phone alone or for a phone and email,
 * depending on usePhoneOnly; tapping the field calls clickListener instead of letting the user
 * type.
 */
package ui.passenger

import android.view.MotionEvent
import android.view.View
import app.photo.files.getContext2
import app.resources.LayoutIds
import app.resources.StringIds2
import items.ViewBindingItem
import ru.belrolia.iwayapp.databinding.ItemNotYourselfPassengerBinding

class NotYourselfPassengerItem(
    private var usePhoneOnly: Boolean,
    private val clickListener: () -> Unit
) : ViewBindingItem<ItemNotYourselfPassengerBinding>() {
    override fun bindView(viewBinding: ItemNotYourselfPassengerBinding, position: Int) {
        viewBinding.emptyNameLayout.hint = if (usePhoneOnly) viewBinding.getContext2().getString(
            StringIds2.name_phone
        ) else viewBinding.getContext2().getString(StringIds2.name_phone_email)
        // Returning true consumes every touch, so the field's own touch handling never runs, and
        // the callback fires once per finger lift.
        viewBinding.emptyName.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) clickListener()
            return@setOnTouchListener true
        }
    }

    override fun inflateBinding(view: View): ItemNotYourselfPassengerBinding =
        ItemNotYourselfPassengerBinding.bind(view)
    override fun getLayoutId(): Int = LayoutIds.item_not_yourself_passenger
}
