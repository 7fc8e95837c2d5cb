package app.ui.items

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import com.xwray.groupie.viewbinding.BindableItem
import feedback.FeedbackTripsView
import feedback.FeedbackTripView
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.ItemComposeBinding
import ru.belrolia.iwayapp.domain.model.trip.Trip

/**
 * List item that hosts a Compose view of trips. Two or more trips use the multi-trip view, and a
 * single trip uses the single-trip view. Either selection is forwarded to onClick. Both
 * composables receive heightState, which starts at spacing.
 */
class FeedbackTripItem(
    private val feedbackTrips: List<Trip>,
    private val spacing: Dp,
    private val onClick: (Trip) -> Unit,
) : BindableItem<ItemComposeBinding>() {

    /**
     * The state lives on the item rather than inside the composition. Its value therefore outlives
     * each setContent call when the item is rebound.
     */
    private val heightState = mutableStateOf(spacing)

    override fun bind(viewBinding: ItemComposeBinding, position: Int) {
        with(viewBinding) {
            composeView.setContent {
                if (feedbackTrips.size > 1) {
                    FeedbackTripsView(feedbackTrips, heightState, ::onTripSelected)
                } else {
                    // Lists of size zero and one both land here, so the list must hold at least
                    // one trip or this index throws.
                    FeedbackTripView(feedbackTrips[0], heightState, ::onSingleTripSelected)
                }
            }
        }
    }

    private fun onTripSelected(trip: Trip) {
        onClick(trip)
    }

    private fun onSingleTripSelected(trip: Trip) {
        onClick(trip)
    }

    override fun initializeViewBinding(view: View): ItemComposeBinding =
        ItemComposeBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_compose
}
