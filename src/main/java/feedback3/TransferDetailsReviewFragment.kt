/*
 * The fragment takes its inputs from the arguments bundle written by newInstance. It sends every
 * user action to FeedbackReviewViewModel and mirrors the view model's LiveData back onto the
 * views. The view model owns the review state, while the fragment keeps only the photo rows it has
 * drawn, keyed by uri string, so that repeated image lists do not add rows twice. A KEY_LOADED
 * flag stored in the same arguments bundle makes loadTrip run once per bundle, not once per view.
 * The binding lives between onViewCreated and onDestroyView, and onViewModelReady does nothing
 * while it is null.
 */
package feedback3

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.BackPressHandler
import app.passengers.DriverBannerBanWidget
import app.photo.files.FileUriModel
import app.photo.files.copyUriToImage
import app.photo.files.createTempImage
import app.ui.base.BaseViewModelFragment
import callback.DetailCallback
import com.xwray.groupie.GroupieAdapter
import feedback.FeedbackOrigin
import feedback2.FeedbackPhotoItem
import feedback2.FeedbackQuestionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import list.ErrorEvent
import list.LoadingEvent
import list.ValueEvent
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentTransferDetailsReviewBinding
import ru.belrolia.iwayapp.domain.model.review.ImageData
import ru.belrolia.iwayapp.domain.model.trip.Trip

/**
 * The review screen of one trip: it loads the trip into FeedbackReviewViewModel with the rating
 * and origin it was opened with; the rating, the questions of that rating, the comment and the
 * attached photos (from the camera or storage) make the review that the send button sends.
 */
class TransferDetailsReviewFragment :
    BaseViewModelFragment<FeedbackReviewViewModel>(FeedbackReviewViewModel::class, R.layout.fragment_transfer_details_review),
    BackPressHandler {

    /**
     * This is set in onViewCreated and cleared in onDestroyView, so the fragment keeps no views
     * after its view is gone.
     */
    private var binding: FragmentTransferDetailsReviewBinding? = null

    /**
     * The adapter belongs to the fragment, not to the view, and is attached again to the new list
     * each time onViewModelReady runs.
     */
    private val photoAdapter = GroupieAdapter()

    /** The photos shown, by the uri the view model keeps them under. */
    private val photoItems = mutableMapOf<String, FeedbackPhotoItem>()

    /**
     * The TakePicture contract reports only success, so the file the camera writes into is kept
     * here for the callback to read.
     */
    private var cameraPhoto: FileUriModel? = null

    /**
     * Result launchers are registered while the fragment is being initialised, as AndroidX
     * requires registration before the fragment is created.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val photo = cameraPhoto
        // The result is false when the camera is cancelled or fails; the temp photo is then not
        // added.
        if (success && photo != null) viewModel.addImages(listOf(photo))
    }

    /**
     * The uri is null when the picker is dismissed without a choice.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            lifecycleScope.launch {
                // The copy runs on the IO dispatcher, and addImages is called back on the main
                // thread. A null result from the copy adds nothing.
                val file = withContext(Dispatchers.IO) { requireContext().copyUriToImage(uri) }
                if (file != null) viewModel.addImages(listOf(file))
            }
        }
    }

    override val isTopInsetEnabled: Boolean get() = true
    override val isBottomInsetEnabled: Boolean get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before super.onViewCreated, so it already exists for anything the
        // base class runs from there.
        binding = FragmentTransferDetailsReviewBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewModelReady() {
        // This local shadows the field, so every listener and observer below captures a non-null
        // binding.
        val binding = binding ?: return
        val args = requireArguments()
        binding.toolbarContainer.backIcon.setOnClickListener { viewModel.goBack() }
        // The attach item is added in code; its click listener returns true to mark the click as
        // handled.
        binding.toolbar.menu.add(R.string.label_title_dialog_choose_photo_source).apply {
            setIcon(R.drawable.ic_attach)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener { openPhotoSource(); true }
        }
        binding.callSupport.setOnClickListener { viewModel.openSupportChat(requireContext()) }
        binding.fbSendButton.setOnClickListener {
            // An empty or null editor text is sent as "".
            viewModel.saveComment(binding.fbExpandEditComment.text?.toString().orEmpty())
        }
        binding.feedbackEditRatingBar.fb5StatusRatingBar.setOnRatingChangeListener { _, rating, _ ->
            viewModel.onRatingChanged(rating)
        }
        // Each checkbox toggle goes to the view model, and the shown questions are replaced
        // whenever questionsLiveData emits.
        val questionAdapter = FeedbackQuestionAdapter(false, DetailCallback { question, checked ->
            viewModel.answerQuestion(question, checked)
        })
        binding.listEditQuestion.layoutManager = LinearLayoutManager(requireContext())
        binding.listEditQuestion.adapter = questionAdapter
        binding.attachedPhotoList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.attachedPhotoList.adapter = photoAdapter
        binding.bannerBanDriverItem.setContent { DriverBannerBanWidget() }

        viewModel.tripLiveData.observe(viewLifecycleOwner) {
            // tripLiveData drives only the full-screen progress bar; the trip's values reach the
            // views through the other LiveData.
            binding.rootProgressBar.visibility = if (it is LoadingEvent) View.VISIBLE else View.GONE
        }
        viewModel.ratingLiveData.observe(viewLifecycleOwner) { binding.feedbackEditRatingBar.fb5StatusRatingBar.rating = it.value }
        viewModel.questionsLiveData.observe(viewLifecycleOwner) { questionAdapter.submitQuestions(it.value, false) }
        // A low rating with a complaint chosen: the driver can be banned.
        viewModel.canSubmitLiveData.observe(viewLifecycleOwner) {
            binding.bannerBanDriverItem.visibility = if (it.value) View.VISIBLE else View.GONE
        }
        // showPhotos skips uris it has already drawn, so the view model may emit the whole list
        // again without duplicating rows.
        viewModel.imagesLiveData.observe(viewLifecycleOwner) { showPhotos(it.value) }
        viewModel.removedImageLiveData.observe(viewLifecycleOwner) { removePhoto(it.value) }
        // The photos whose upload failed are taken away again.
        viewModel.filesLiveData.observe(viewLifecycleOwner) { it.value.forEach(::removePhoto) }
        // The send button follows the view model's verdict; the fragment does not check the form
        // itself.
        viewModel.submitEnabledLiveData.observe(viewLifecycleOwner) { binding.fbSendButton.isEnabled = it.value }
        viewModel.navigationLiveData.observe(viewLifecycleOwner) {
            // This second progress bar covers sending the review, separate from the trip-loading
            // one.
            binding.feedbackProgressBar.visibility = if (it is LoadingEvent) View.VISIBLE else View.GONE
        }
        // Text is preferred. Otherwise count is used as a string resource id, and when both are
        // null no toast is shown.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { event: ErrorEvent ->
            (event.text ?: event.count?.let(::getString))?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        }
        // The flag is written into the arguments bundle, which is restored with the fragment. On
        // first opening the flag is absent (false) and the trip loads; after recreation it is
        // true, so the rating and answers already in the view model are not reset.
        if (args.getBoolean(KEY_LOADED).not()) {
            args.putBoolean(KEY_LOADED, true)
            // The arguments must come from newInstance: a missing trip or origin makes the casts
            // throw, and a missing rating reads as 0.
            viewModel.loadTrip(
                args.get(KEY_TRIP) as Trip,
                args.getFloat(KEY_RATING),
                args.get(KEY_ORIGIN) as FeedbackOrigin
            )
        }
    }

    private fun openPhotoSource() {
        PhotoSourceDialogBuilder()
            .withCameraAction {
                // The temp file is stored before the launch so the result callback can find it; if
                // createTempImage gives null, the camera is not launched.
                cameraPhoto = requireContext().createTempImage()
                cameraPhoto?.let { takePicture.launch(it.uri) }
            }
            .withStorageAction { pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
            .build()
            .show(childFragmentManager, PhotoSourceDialog::class.java.name)
    }

    /** Adds a row for each new photo and uploads the new ones. */
    private fun showPhotos(files: List<FileUriModel>) {
        // Photos are told apart by uri string. For example, with rows for uris a and b and files
        // a, b and c, only c is added.
        val added = files.filter { it.uri.toString() !in photoItems }
        if (added.isEmpty()) return
        // Each new row starts in its loading state and is put in the map and the adapter before
        // the upload, so removePhoto can find it if the upload fails.
        val items = added.map { file ->
            FeedbackPhotoItem(ImageData("", file.uri.toString()), viewModel::removeImage).also {
                it.loading = true
                photoItems[file.uri.toString()] = it
                photoAdapter.add(it)
            }
        }
        // items and added are in the same order, because items is mapped from added one to one.
        viewModel.uploadAttachments(items, added.toMutableList())
    }

    private fun removePhoto(item: FeedbackPhotoItem) {
        // Removing by value drops the uri key as well, so the same uri can be added again later.
        photoItems.values.remove(item)
        photoAdapter.remove(item)
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed here, and the view model decides where to go.
        viewModel.goBack()
        return true
    }

    override fun onDestroyView() {
        // Cleared before super, so nothing after this point reaches the old views through the
        // field.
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
                // bundleOf takes only values a Bundle can hold: the enum origin goes in as
                // Serializable, and Trip must be a type bundleOf accepts. KEY_LOADED is left
                // unset, so the first onViewModelReady reads it as false.
                arguments = bundleOf(KEY_TRIP to trip, KEY_RATING to rating, KEY_ORIGIN to origin)
            }
    }
}
