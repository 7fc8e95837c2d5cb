/*
 * Shows a full-height bottom sheet where the user types an address and picks one of the
 * suggestions. newInstance stores the trip leg, user id, prefilled text and origin place id
 * through argument() delegates, which write them into the fragment's arguments bundle. Typed text
 * runs through an Rx chain into AddressSearchViewModel.searchAddress. LiveData observers then
 * refill the adapter, show or clear a not-found error, or close the sheet. Tapping a suggestion
 * hands it to the listener from setOnAddressSelectedListener and dismisses the sheet.
 */
package app.booking.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.adapter.AddressHintItem
import app.address.list.AddressAdapter
import app.common.KeyboardHelper
import app.livedata.DataObserver
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.putValue
import app.platform.SettingsStore
import app.prefs.AppPreferences
import app.resources.R
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.belrolia.iwayapp.databinding.DialogBookFindAddressBinding
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import ui.bottomsheet.BaseInjectableBottomSheet
import com.google.android.material.R as MaterialR

class BookFindAddressDialog : BaseInjectableBottomSheet() {
    companion object {
        /**
         * The leg being edited picks the field hint, the search parameters and the flag passed to
         * each AddressHintItem.
         */
        enum class FromState { FROM, TO, ADDITIONALLY }

        fun newInstance(
            fromState: FromState,
            userId: String,
            fromAddressPlaceId: String,
            templateValue: String
        ): BookFindAddressDialog {
            // Each assignment goes through an argument() delegate setter, so these values live in
            // the arguments bundle rather than in plain fields.
            val result = BookFindAddressDialog()
            result.fromState = fromState
            result.userId = userId
            result.template = templateValue
            result.fromAddressPlaceId = fromAddressPlaceId
            return result
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * viewModelFactory must be set before this is first read, which happens in onCreate.
     */
    private val viewModel: AddressSearchViewModel by viewModels(extrasProducer = { CreationExtras.Empty }) { viewModelFactory }
    private val binding: DialogBookFindAddressBinding by viewBinding(DialogBookFindAddressBinding::class.java, CreateMethod.INFLATE)
    private val disposables = CompositeDisposable()
    private val addressAdapter = AddressAdapter()
    /**
     * The default does nothing, so picking an address with no listener set only dismisses the
     * sheet.
     */
    private var addressSelectedListener: (GoogleAddress) -> Unit = { }

    /**
     * Reading one of these before newInstance has set it yields null, which `as T` cannot cast to
     * the non-null type, so the read throws.
     */
    private var fromState: FromState by argument()
    private var userId: String by argument()
    private var template: String by argument()
    private var fromAddressPlaceId: String by argument()

    // Keeps the value in the fragment arguments under the property's name.
    private inline fun <reified T : Any> argument(): ReadWriteProperty<Fragment, T> = CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            val name = property.name
            val value = arguments?.get(name)
            // A stored value of another type fails here with a message naming the property, rather
            // than at the cast below.
            if (value != null && value !is T) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as T
        },
        { thisRef: Fragment, property: KProperty<*>, value: T ->
            if (thisRef.arguments == null) {
                // The bundle is created on the first write, so a fragment built without arguments
                // can still store values.
                thisRef.arguments = Bundle()
            }
            putValue(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is attached to the lifecycle before super.onCreate runs.
        viewModel.observeLifecycle(lifecycle)
        super.onCreate(savedInstanceState)
        // This style becomes `theme`, which onCreateDialog passes to the BottomSheetDialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener {
            // The sheet container only exists once the dialog is shown, so its height and
            // background are set in the show listener.
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                bottomSheet.background = createBottomSheetBackground(bottomSheet)
            }
        }
        // The sheet opens fully expanded rather than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // The background is set again each time the sheet returns to the expanded
                    // state.
                    bottomSheet.background = createBottomSheetBackground(bottomSheet)
                }
            }
        })
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.addressLayout.hint = when (fromState) {
            FromState.FROM -> getString(R.string.book_find_from_title)
            FromState.TO -> getString(R.string.book_find_to_title)
            FromState.ADDITIONALLY -> getString(R.string.book_find_next_title)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // clear() disposes the text subscription but keeps the container usable, so a new view can
        // subscribe again.
        disposables.clear()
        addressAdapter.clear()
        super.onDestroyView()
        showsDialog = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        binding.findList.layoutManager = linearLayoutManager
        binding.findList.adapter = addressAdapter

        binding.findList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting to drag the list hides the keyboard, which leaves room for the
                // suggestions.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.addressLayout.isEnabled = false
                    KeyboardHelper.hideKeyboard(activity)
                    binding.addressLayout.isEnabled = true
                }
            }
        })

        observeViewModel()

        // The template is set before subscribing, and textChangeEvents emits the current text on
        // subscribe, so a prefilled value is searched without typing.
        binding.address.setText(template)
        binding.address
            .run {
                textChangeEvents()
                    .map {
                        // Any not-found error is cleared on every keystroke, before the debounce.
                        binding.addressLayout.isErrorEnabled = false
                        binding.addressLayout.error = null
                        it.text.toString()
                    }
                    // Short queries clear the current suggestions
                    .map { if (it.isEmpty() || it.length <= 2) addressAdapter.clear(); it }
                    .distinctUntilChanged()
                    .debounce(AppPreferences.searchDebounceMillis(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {
                            when (fromState) {
                                // The origin search sends no radius and no origin place id.
                                FromState.FROM -> viewModel.searchAddress(
                                    input = it,
                                    userId = userId,
                                    lng = null,
                                    placeId = ""
                                )
                                // Destination and extra stops send the stored "orders_radius"
                                // setting as lng and the origin's place id.
                                FromState.TO, FromState.ADDITIONALLY -> viewModel.searchAddress(
                                    input = it,
                                    userId = userId,
                                    lng = SettingsStore.getInstance().readString("orders_radius"),
                                    placeId = fromAddressPlaceId
                                )
                            }
                        }
                    )
                    .addTo(disposables)
            }

        // Focusing and clicking the field, then moving the cursor to the end, lets the user
        // continue the prefilled text straight away.
        binding.address.requestFocus()
        binding.address.performClick()
        binding.address.setSelection(binding.address.text.length)
    }

    private fun observeViewModel() {
        viewModel.addresses.observe(viewLifecycleOwner, object : DataObserver<List<GoogleAddress>>() {
            override fun onDataChanged(data: List<GoogleAddress>) {
                // Each emission replaces the whole list instead of appending to it.
                addressAdapter.clear()
                addressAdapter.setItems(data.map {
                    // The flag is true only for the origin leg. A tap is ignored if the activity
                    // is gone, finishing or destroyed.
                    AddressHintItem(it, fromState == FromState.FROM) { _, address ->
                        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                            addressSelectedListener(address)
                            dismiss()
                        }
                    }
                })
                (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        viewModel.empty.observe(viewLifecycleOwner) { showAddressNotFoundError(it) }
        viewModel.hintVisibility.observe(viewLifecycleOwner) { closeDialog(it) }
    }

    private fun showAddressNotFoundError(b: Boolean) {
        binding.addressLayout.isErrorEnabled = b
        // True shows the not-found message; false removes it.
        binding.addressLayout.error = if (b) getString(R.string.form_address_can_not_find) else null
    }

    private fun closeDialog(b: Boolean) {
        // Only true closes the sheet; false leaves it open.
        if (b) dismiss()
    }

    fun setOnAddressSelectedListener(listener: (GoogleAddress) -> Unit) {
        // The listener is a plain field, not an argument, so a recreated fragment falls back to
        // the no-op default until this is called again.
        this.addressSelectedListener = listener
    }
}
