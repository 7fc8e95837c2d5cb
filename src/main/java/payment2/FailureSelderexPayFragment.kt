/*
 * Shows the failed card payment screen for an order and hands navigation to OrderSummaryViewModel.
 * newInstance stores the order and the user id in the fragment arguments through delegated
 * properties, and onViewCreated later reads the order back to put its price on the pay button.
 * Creating the view also logs a "ca_pay_fail" analytics event. The fragment observes orderState to
 * toggle a progress overlay, and a reset of its message stream shows MainActivity's error dialog.
 */
package payment2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.paging.BackPressHandler
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.defaultLanguage
import app.photo.files.putAnyToBundle
import app.prefs.AppPreferences
import app.resources.LayoutIds
import app.resources.StringIds2
import app.ui.base.BaseViewModelFragment
import fn.e_2
import fn.o_2
import list.ItemEventObserver
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.databinding.FragmentFailureSelderexPayBinding
import ru.belrolia.iwayapp.domain.model.book.book.book.ShortOrder
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import java.util.Calendar
import kotlin.reflect.KProperty

class FailureSelderexPayFragment :
    BaseViewModelFragment<OrderSummaryViewModel>(OrderSummaryViewModel::class, LayoutIds.fragment_failure_selderex_pay),
    BackPressHandler {

    private val binding: FragmentFailureSelderexPayBinding by o_2.e(this, FragmentFailureSelderexPayBinding::class.java, e_2.BIND)

    /**
     * Always returns false after asking the view model to open the rides; the back icon also calls
     * this method.
     */
    override fun onBackPressed(): Boolean {
        viewModel.openRides()
        return false
    }

    // Kept in the fragment arguments under the property name
    private var order: ShortOrder by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            // The key is the property name, "order", so renaming the property changes where the
            // value is stored and read. userId below uses the same scheme.
            val name = property.name
            val value = arguments?.get(name)
            // A value stored under the key with another type raises ClassCastException naming the
            // key.
            if (value != null && value !is ShortOrder) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as ShortOrder
        },
        { thisRef: Fragment, property: KProperty<*>, value: Any ->
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            (thisRef.arguments ?: Bundle()).putAnyToBundle(property.name, value)
        }
    )

    // Kept in the fragment arguments under the property name
    private var userId: String by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            val name = property.name
            val value = arguments?.get(name)
            if (value != null && value !is String) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as String
        },
        { thisRef: Fragment, property: KProperty<*>, value: Any ->
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            (thisRef.arguments ?: Bundle()).putAnyToBundle(property.name, value)
        }
    )

    private fun openMainActivity() {
        // Nothing happens if the activity is finishing or is not a MainActivity; requireActivity
        // throws when the fragment is detached.
        if (!requireActivity().isFinishing && requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).showErrorDialog()
        }
    }

    override val isBottomInsetEnabled: Boolean
        get() = true

    override val isTopInsetEnabled: Boolean
        get() = true

    override fun onViewModelReady() {
        // true shows the progress overlay; false removes it from the layout with GONE.
        viewModel.orderState.observe(viewLifecycleOwner) { visible ->
            binding.progress.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
        viewModel.message.observe(
            viewLifecycleOwner,
            object : ItemEventObserver<Any>() {
                // A reset of the message event shows the error dialog on MainActivity.
                override fun onReset() {
                    openMainActivity()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event carries the person id and the current time as Calendar time text; the cast
        // throws ClassCastException unless the application is an IwayApplication.
        Bundle().apply bundle@{
            this.putString("client_id", AppPreferences.personId.toString())
            this.putString("time", Calendar.getInstance().time.toString())
            requireContext().applicationContext.apply {
                (this as IwayApplication).run {
                    logEvent("ca_pay_fail", this@bundle)
                }
            }
        }

        binding.apply {
            // Russian puts the price before the currency symbol: with label L, price 500 and
            // symbol S this gives "L 500 S" for ru and "L S500" otherwise. Reading order here
            // fails unless it was set through newInstance.
            buttonPay.text = if (defaultLanguage("") == "ru") {
                String.format(
                    "%s %s %s",
                    getString(StringIds2.book_button_pay_by_card),
                    viewModel.formatPrice(order.mainOrder.price),
                    AppPreferences.currencySymbol
                )
            } else {
                String.format(
                    "%s %s%s",
                    getString(StringIds2.book_button_pay_by_card),
                    AppPreferences.currencySymbol,
                    viewModel.formatPrice(order.mainOrder.price)
                )
            }

            goToRides.setOnClickListener { viewModel.openRides() }
            // The pay button calls goHome on the view model, while goToRides calls openRides
            // directly.
            buttonPay.setOnClickListener { viewModel.goHome() }
            iconBack.setOnClickListener { onBackPressed() }
        }
    }

    companion object {
        /**
         * Use this instead of the bare constructor, because it writes both values into the
         * arguments, which Android keeps when the fragment is recreated.
         */
        fun newInstance(userId: String, order: ShortOrder): FailureSelderexPayFragment {
            val fragment = FailureSelderexPayFragment().apply {
                this.order = order
                this.userId = userId
            }
            return fragment
        }
    }
}
