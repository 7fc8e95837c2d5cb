/*
 * A list item that shows one feedback photo, loaded by Glide with a large spinner as its
 * placeholder, along with a progress bar and a remove-button layout. Setting loading or editable
 * stores the value and raises a named change payload. bindWithPayloads then reapplies only the
 * matching state without reloading the image. A bind with no recognised payload loads the image
 * and applies both states. Tapping the remove button passes this item to the optional onClick
 * callback.
 */
package feedback2

import aa.j_2
import android.view.View
import app.common.SpinnerFactory
import app.photo.files.getContext2
import app.resources.LayoutIds
import com.bumptech.glide.Glide
import items.ViewBindingItem
import ja.k_2
import qa.RequestOptions
import ru.belrolia.iwayapp.databinding.ItemFeedbackPhotoBinding
import ru.belrolia.iwayapp.domain.model.review.ImageData

class FeedbackPhotoItem(val imageData: ImageData,
                        private val onClick: ((FeedbackPhotoItem) -> Unit)? = null) :
    ViewBindingItem<ItemFeedbackPhotoBinding>() {

    /**
     * While true, applyLoadingState shows the progress bar and hides the remove layout. The setter
     * raises the LOADING payload so only that state is redrawn.
     */
    var loading = false
        set(value) {
            field = value
            notifyChanged("LOADING")
        }

    /**
     * Decides whether the remove layout may be shown. The setter raises the CAN_EDIT payload,
     * which routes to applyEditVisibility alone.
     */
    var editable = true
        set(value) {
            field = value
            notifyChanged("CAN_EDIT")
        }

    var photoTag: String = ""

    override fun bindWithPayloads(viewBinding: ItemFeedbackPhotoBinding, position: Int, payloads: List<Any>) {
        // If both payloads are queued in one pass, both states are applied, edit visibility last.
        val hasLoading = payloads.contains("LOADING")
        val hasCanEdit = payloads.contains("CAN_EDIT")
        if (hasLoading) {
            applyLoadingState(viewBinding)
        }
        if (hasCanEdit) {
            applyEditVisibility(viewBinding)
        }
        // An empty payload list, or one holding neither known payload, falls back to a full bind,
        // which starts a new image load.
        if (!hasLoading && !hasCanEdit) {
            bind(viewBinding, position)
        }
    }

    override fun bind(viewBinding: ItemFeedbackPhotoBinding, position: Int) {
        val circularProgressDrawable = SpinnerFactory.instance.createLargeSpinner(viewBinding.getContext2())

        val options = RequestOptions()
            .diskCacheStrategy(j_2.a)
            .skipMemoryCache(false)

        Glide.with(viewBinding.getContext2())
            .load(imageData.imageUrl)
            .apply(options)
            .transition(k_2.i())
            .placeholder(circularProgressDrawable)
            .into(viewBinding.photo)

        // Both states are applied on every full bind, so a reused view takes this item's loading
        // and edit state rather than the previous item's.
        applyLoadingState(viewBinding)
        applyEditVisibility(viewBinding)
    }

    override fun createBinding(view: View): ItemFeedbackPhotoBinding = ItemFeedbackPhotoBinding.bind(view)

    override fun getLayoutId(): Int =
        LayoutIds.item_feedback_photo


    private fun applyLoadingState(viewBinding: ItemFeedbackPhotoBinding) {
        if (loading) {
            viewBinding.photoProgressBar.visibility = View.VISIBLE
            viewBinding.removeButtonLayout.visibility = View.INVISIBLE
        } else {
            viewBinding.photoProgressBar.visibility = View.INVISIBLE
            viewBinding.removeButtonLayout.visibility = if (editable) View.VISIBLE else View.INVISIBLE
            // The remove button's listener is set only in the non-loading branch, so it is
            // attached only when a bind or payload pass runs with loading false.
            viewBinding.removeButton.setOnClickListener(this::onPhotoClicked)
        }
    }

    private fun applyEditVisibility(viewBinding: ItemFeedbackPhotoBinding) {
        if (!editable) {
            viewBinding.removeButtonLayout.visibility = View.INVISIBLE
        } else {
            viewBinding.removeButtonLayout.visibility = View.VISIBLE
        }
    }

    private fun onPhotoClicked(v: View) {
        onClick?.invoke(this)
    }
}
