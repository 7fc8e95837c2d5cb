/*
 * Carries a Trip and a Driver into a chat screen and starts the chat for them. newInstance writes
 * both into the fragment's arguments through delegated properties, whose getters and setters read
 * and write the bundle under each property's name. On the first view creation only, the delegates
 * read the values back and pass them to the view model's startChat. The fragment also observes the
 * view model's messages and shows each one as a long toast, either from a string resource or from
 * text.
 */
package chat

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.putAnyToBundle
import app.ui.base.BaseViewModelFragment
import viewbinding.BindingInflater
import viewbinding.bindView
import kotlin.reflect.KProperty
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentConnectChatBinding
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Trip
import list.ItemEventObserver

class ConnectChatFragment :
    BaseViewModelFragment<ConnectChatViewModel>(ConnectChatViewModel::class, R.layout.fragment_connect_chat) {

    private val binding: FragmentConnectChatBinding by bindView(FragmentConnectChatBinding::class.java, BindingInflater.BIND)

    // Property names double as the argument bundle keys
    private var mTrip: Trip by CallbackPropertyDelegate(TripArgumentGetter, TripArgumentSetter)

    private var mDriver: Driver by CallbackPropertyDelegate(DriverArgumentGetter, DriverArgumentSetter)

    /**
     * Looks up the argument stored under the property name and throws ClassCastException when a
     * value of another type is there; the cast also fails when nothing is stored, so newInstance
     * must have set mTrip before it is first read.
     */
    private object TripArgumentGetter : Function2<Fragment, KProperty<*>, Trip> {
        override fun invoke(thisRef: Fragment, property: KProperty<*>): Trip {
            val name = property.name
            val value = thisRef.arguments?.get(name)
            if (value != null && value !is Trip)
                throw ClassCastException("Property for " + name + " has different class type")
            return value as Trip
        }
    }

    private object TripArgumentSetter : Function3<Fragment, KProperty<*>, Trip, Unit> {
        override fun invoke(thisRef: Fragment, property: KProperty<*>, value: Trip) {
            // Creating the bundle first makes the write land in the fragment's own arguments
            // instead of a temporary bundle.
            if (thisRef.arguments == null)
                thisRef.arguments = Bundle()
            putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    }

    /**
     * Same lookup as the Trip getter, under the mDriver key.
     */
    private object DriverArgumentGetter : Function2<Fragment, KProperty<*>, Driver> {
        override fun invoke(thisRef: Fragment, property: KProperty<*>): Driver {
            val name = property.name
            val value = thisRef.arguments?.get(name)
            if (value != null && value !is Driver)
                throw ClassCastException("Property for " + name + " has different class type")
            return value as Driver
        }
    }

    /**
     * Same write as the Trip setter, creating the arguments bundle on first use.
     */
    private object DriverArgumentSetter : Function3<Fragment, KProperty<*>, Driver, Unit> {
        override fun invoke(thisRef: Fragment, property: KProperty<*>, value: Driver) {
            if (thisRef.arguments == null)
                thisRef.arguments = Bundle()
            putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    }

    override fun onViewModelReady() {
        // The observer is bound to the view lifecycle, so no toasts are shown once the view is
        // destroyed.
        viewModel.messages.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {

            override fun onNumber(res: Int) {
                showToastResource(res)
            }

            // Null text is dropped without showing anything.
            override fun onText(message: String?) {
                if (message != null)
                    showToast(message)
            }
        })
    }

    fun showToastResource(res: Int) {
        // requireContext throws if the fragment is not attached when a message arrives.
        Toast.makeText(requireContext(), res, Toast.LENGTH_LONG).show()
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null saved state means the fragment is being recreated, so the chat is not started
        // again and the conversation screen is not opened twice.
        if (savedInstanceState == null) {
            viewModel.startChat(mTrip, mDriver)
        }
    }

    companion object {
        fun newInstance(trip: Trip, driver: Driver): Fragment {
            val fragment = ConnectChatFragment()
            fragment.mTrip = trip
            fragment.mDriver = driver
            return fragment
        }
    }
}
