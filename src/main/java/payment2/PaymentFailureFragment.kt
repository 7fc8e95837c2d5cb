/*
 * Shows the payment failure screen. On view creation it logs a "ca_pay_fail" analytics event
 * through the application and hides the keyboard. It then wires three controls: the back icon and
 * goToRides both go through onBackPressed, which calls PaymentFailureViewModel.dismissError, and
 * bookAnother calls goHome. The user id is stored in the fragment arguments through the same
 * reader and writer pattern as the other fragments.
 */
package payment2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import extensions.ArgumentDelegate
import extensions.putAnyToBundle
import fn.e_2
import fn.o_2
import app.ui.base.BaseViewModelFragment
import app.paging.BackPressHandler
import java.util.Calendar
import app.common.KeyboardHelper
import kotlin.reflect.KProperty
import app.prefs.AppPreferences
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentFailureBookBinding

internal class PaymentFailureFragment : BaseViewModelFragment<PaymentFailureViewModel>(PaymentFailureViewModel::class, R.layout.fragment_failure_book),
    BackPressHandler {
    /**
     * Stored under the arguments key "mUserId" by newInstance.
     */
    private var mUserId: String by ArgumentDelegate(UserIdReader, UserIdWriter)
    private val binding: FragmentFailureBookBinding by o_2.e(this, FragmentFailureBookBinding::class.java, e_2.BIND)

    override fun onViewModelReady() {
    }

    override fun onBackPressed(): Boolean {
        // Exits the current screen through the router and then reports false to the
        // BackPressHandler caller.
        viewModel.dismissError()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the application context is not an IwayApplication.
        val application = requireContext().applicationContext as IwayApplication
        val params = Bundle()
        params.putString("client_id", AppPreferences.personId.toString())
        val calendar = Calendar.getInstance()
        // The "time" value is Date.toString of the current moment, in the default time zone and
        // locale format.
        params.putString("time", calendar.getTime().toString())
        // The event is sent on every onViewCreated, so a recreated view logs it again.
        application.logEvent("ca_pay_fail", params)

        KeyboardHelper.hideKeyboard(requireActivity())

        with(binding) {
            iconBack.setOnClickListener { onBackPressed() }
            bookAnother.setOnClickListener { viewModel.goHome() }
            // goToRides does the same as the back icon: both dismiss the error.
            goToRides.setOnClickListener { onBackPressed() }
        }
        // The base class's onViewCreated runs only after the logging and the listener setup above.
        super.onViewCreated(view, savedInstanceState)
    }

    override val isBottomInsetEnabled: Boolean
        get() = true
    override val isTopInsetEnabled: Boolean
        get() = true

    // Stores the value in the fragment arguments under the property's name.
    private object UserIdWriter : (Fragment, KProperty<*>, Any) -> Unit {
        override fun invoke(thisRef: Fragment, property: KProperty<*>, value: Any) {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    }

    // Reads the value stored in the fragment arguments under the property's name.
    private object UserIdReader : (Fragment, KProperty<*>) -> String {
        /**
         * Same rules as the Int readers, with a String: a null value passes the check, then fails
         * the cast.
         */
        override fun invoke(thisRef: Fragment, property: KProperty<*>): String {
            val name = property.name
            val value: Any? = thisRef.arguments?.get(name)
            require(value == null || value is String) {
                throw ClassCastException("Property for $name has different class type")
            }

            return value as String
        }
    }

    companion object {
        /**
         * The assignment goes through UserIdWriter, which creates the arguments Bundle if needed.
         */
        fun newInstance(userId: String): Fragment = PaymentFailureFragment().apply {
            mUserId = userId
        }
    }
}
