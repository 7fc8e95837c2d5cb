package feedback3

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import app.paging.BackPressHandler
import app.ui.base.BaseViewModelFragment
import feedback.FeedbackOrigin
import list.ErrorEvent
import list.LoadingEvent
import list.ValueEvent
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentTransferDetailsReviewBinding
import ru.belrolia.iwayapp.domain.model.trip.Trip

/**
 * The review screen of one trip: it loads the trip into FeedbackReviewViewModel with the rating
 * and origin it was opened with, and sends the comment with the send button.
 */
class TransferDetailsReviewFragment :
    BaseViewModelFragment<FeedbackReviewViewModel>(FeedbackReviewViewModel::class, R.layout.fragment_transfer_details_review),
    BackPressHandler {

    private var binding: FragmentTransferDetailsReviewBinding? = null

    override val isTopInsetEnabled: Boolean get() = true
    override val isBottomInsetEnabled: Boolean get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentTransferDetailsReviewBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewModelReady() {
        val binding = binding ?: return
        val args = requireArguments()
        binding.toolbarContainer.backIcon.setOnClickListener { viewModel.goBack() }
        binding.callSupport.setOnClickListener { viewModel.openSupportChat(requireContext()) }
        binding.fbSendButton.setOnClickListener {
            viewModel.saveComment(binding.fbExpandEditComment.text?.toString().orEmpty())
        }
        viewModel.tripLiveData.observe(viewLifecycleOwner) {
            binding.rootProgressBar.visibility = if (it is LoadingEvent) View.VISIBLE else View.GONE
        }
        viewModel.ratingLiveData.observe(viewLifecycleOwner) { viewModel.onRatingChanged(it.value) }
        viewModel.submitEnabledLiveData.observe(viewLifecycleOwner) { binding.fbSendButton.isEnabled = it.value }
        viewModel.navigationLiveData.observe(viewLifecycleOwner) {
            binding.feedbackProgressBar.visibility = if (it is LoadingEvent) View.VISIBLE else View.GONE
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { event: ErrorEvent ->
            event.count?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        }
        if (args.getBoolean(KEY_LOADED).not()) {
            args.putBoolean(KEY_LOADED, true)
            viewModel.loadTrip(
                args.get(KEY_TRIP) as Trip,
                args.getFloat(KEY_RATING),
                args.get(KEY_ORIGIN) as FeedbackOrigin
            )
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TRIP = "mTrip"
        private const val KEY_RATING = "mRating"
        private const val KEY_ORIGIN = "mOrigin"
        private const val KEY_LOADED = "mLoaded"

        fun newInstance(trip: Trip, rating: Float, origin: FeedbackOrigin): TransferDetailsReviewFragment =
            TransferDetailsReviewFragment().apply {
                arguments = bundleOf(KEY_TRIP to trip, KEY_RATING to rating, KEY_ORIGIN to origin)
            }
    }
}
