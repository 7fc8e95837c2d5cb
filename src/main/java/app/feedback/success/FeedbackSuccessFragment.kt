/*
 * Shows the feedback success screen in Compose and passes the user's actions to
 * FeedbackSuccessViewModel. The banner flag and the origin are kept in the fragment arguments
 * through delegates that read and write the Bundle under each property's name. create sets both
 * before the fragment is shown, and onCreateView reads them back. onCreateView first reports the
 * origin to the view model, then hands the screen a state flow with the banner flag laid over each
 * emission.
 */
package app.feedback.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.paging.BackPressHandler
import app.ui.base.InsetsViewModelFragment
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.map
import feedback.FeedbackOrigin as FeedbackSuccessDirection
import feedback.FeedbackSuccessEvent
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.putAnyToBundle

class FeedbackSuccessFragment : InsetsViewModelFragment<FeedbackSuccessViewModel>(FeedbackSuccessViewModel::class), BackPressHandler {

    override val isTopInsetEnabled: Boolean get() = true
    override val isBottomInsetEnabled: Boolean get() = true

    // Stored in the fragment arguments
    var isShowDriverBanBanner: Boolean by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            val name = property.name
            // The getter looks the value up by the property name, so the key is
            // "isShowDriverBanBanner". It has to be written first (create does this), because the
            // non-null cast on 33 has no default.
            val value = arguments?.get(name)
            if (value != null && value !is Boolean) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as Boolean
        },
        { thisRef: Fragment, property: KProperty<*>, value ->
            if (thisRef.arguments == null) {
                // On the first write the fragment has no arguments yet, so a Bundle is made and
                // attached, and the value then lives in the arguments.
                thisRef.arguments = Bundle()
            }
            putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )

    // Stored in the fragment arguments
    var direction: FeedbackSuccessDirection by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            val name = property.name
            val value = arguments?.get(name)
            if (value != null && value !is FeedbackSuccessDirection) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as FeedbackSuccessDirection
        },
        { thisRef: Fragment, property: KProperty<*>, value ->
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )

    override fun onBackPressed(): Boolean {
        // The view model gets Done on back press, and the false result is left for the
        // BackPressHandler caller to act on.
        viewModel.handleViewEvent(FeedbackSuccessEvent.Done)
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // This runs on every view creation, so the view model learns the origin before the screen
        // collects its state.
        viewModel.handleViewEvent(FeedbackSuccessEvent.OriginChanged(direction))

        return ComposeView(requireContext()).apply {
            setContent {
                // Each emission from the view model has its banner flag replaced by the argument
                // value, so the view model's own flag never reaches the screen.
                FeedbackSuccessScreen(
                    state = viewModel.stateFlow.map { it.copy(isShowDriverBanBanner = isShowDriverBanBanner) },
                    onEvent = viewModel::handleViewEvent
                )
            }
        }
    }

    companion object {
        /**
         * Each assignment below goes through the delegate setter, which stores the value in the
         * new fragment's arguments.
         */
        fun create(
            showDriverBanBanner: Boolean,
            direction: FeedbackSuccessDirection
        ): FeedbackSuccessFragment =
            FeedbackSuccessFragment().apply {
                this.isShowDriverBanBanner = showDriverBanBanner
                this.direction = direction
            }
    }

}
