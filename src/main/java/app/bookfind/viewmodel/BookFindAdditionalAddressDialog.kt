/*
 * Shows a bottom-sheet dialog whose Compose content renders BookFindViewModel's state and sends
 * user input back through obtainEvent. The user id travels in the fragment arguments via
 * newInstance, and onViewCreated passes it to the view model as an Init event before collecting
 * eventFlow. Actions from that flow either dismiss the sheet or open BookFindAddressDialog, whose
 * chosen address comes back as an AddressSelected event; after acting, a Consumed event is sent.
 * The sheet is expanded on creation and sized to wrap its content once shown.
 */
package app.bookfind.viewmodel

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.address.widgets.AdditionalAddressScreen
import app.booking.ui.BookFindAddressDialog
import app.common.KeyboardHelper
import app.photo.files.BundleUtils
import app.photo.files.CallbackPropertyDelegate
import booking.address.BookFindAdditionalAddressEvent
import booking.address.FindAddressAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import disposables.DisposableBag
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KProperty
import ui.bottomsheet.BaseInjectableBottomSheet

class BookFindAdditionalAddressDialog : BaseInjectableBottomSheet() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access with empty creation extras, so viewModelFactory must already
     * be set when onCreateView or onViewCreated first touches it.
     */
    private val viewModel by viewModels<BookFindViewModel>(
        extrasProducer = { CreationExtras.Empty },
        factoryProducer = { viewModelFactory }
    )

    // Backed by the fragment arguments
    private var userId: String by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            // The argument key is the property name, so newInstance and this getter agree on
            // "userId" without a separate constant. A missing entry makes the final cast fail, so
            // the fragment must be built through newInstance.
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
            BundleUtils.put(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )

    private val disposables = DisposableBag()

    companion object Factory {
        fun newInstance(userId: String): BookFindAdditionalAddressDialog {
            val fragment = BookFindAdditionalAddressDialog()
            // Stored in the fragment arguments, so the value is kept when the system recreates the
            // fragment.
            fragment.userId = userId
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Sizing waits for the show callback, when the sheet's container view exists and can be
        // found by its id.
        dialog.setOnShowListener { configureBottomSheet(it) }
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The background is rebuilt on every state change from the sheet view passed
                    // in.
                    bottomSheet.background = createBottomSheetBackground(bottomSheet)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        return dialog
    }

    private fun configureBottomSheet(dialog: DialogInterface) {
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )

        bottomSheet?.let {
            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The height is applied again after the first layout pass. The listener removes
            // itself, so this runs only once per show.
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    it.layoutParams = it.layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            it.background = createBottomSheetBackground(it)
        }
    }

    private fun applyDraggable(isDraggable: Boolean) {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = !isDraggable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collected only while the lifecycle is active, and the screen recomposes on each
                // new state. The screen gets obtainEvent for user input and applyDraggable to
                // change dragging on the sheet's behavior.
                val state = viewModel.stateFlow.collectAsStateWithLifecycle()
                AdditionalAddressScreen(
                    state,
                    viewModel::obtainEvent,
                    ::applyDraggable
                )
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so held disposables end together with this view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardHelper.hideKeyboard(requireActivity())

        // Runs after onCreateView, so the Init event reaches a view model whose state the Compose
        // content is already collecting.
        viewModel.obtainEvent(BookFindAdditionalAddressEvent.Init(userId))
        observeState()
    }

    private fun observeState() {
        // Collection runs only while the fragment is at least STARTED and restarts when it returns
        // there; the job belongs to the fragment's lifecycleScope.
        viewModel.eventFlow
            .flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach {
                when (it) {
                    // null means no pending action.
                    null -> {
                        // NOP
                    }
                    FindAddressAction.CloseDialog -> {
                        dismiss()
                        // Consumed is sent after acting so the same action is not handled again on
                        // a later collection.
                        viewModel.obtainEvent(BookFindAdditionalAddressEvent.Consumed)
                    }
                    is FindAddressAction.OpenFindAddress -> {
                        val activity = activity
                        // Without an attached activity nothing is shown and Consumed is not sent.
                        if (activity != null) {
                            // Shown on the activity's fragment manager rather than this fragment's
                            // child manager.
                            BookFindAddressDialog.newInstance(it.dest,
                                it.userId,
                                it.placeId,
                                it.template
                            ).apply {
                                // Each address picked in the child dialog goes back to this view
                                // model as AddressSelected.
                                setOnAddressSelectedListener { address ->
                                    viewModel.obtainEvent(
                                        BookFindAdditionalAddressEvent.AddressSelected(address)
                                    )
                                }
                            }.show(activity.supportFragmentManager, null)
                            viewModel.obtainEvent(BookFindAdditionalAddressEvent.Consumed)
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
