/*
 * RecyclerView adapter for story photo reels that diffs StoriesModel lists with the DiffUtil
 * callback passed to BaseListAdapter. It inflates one item view per holder and gives every holder
 * the same click callback.
 */
package stories.reels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.resources.LayoutIds
import list.BaseListAdapter
import list.BaseViewHolder
import ru.belrolia.iwayapp.databinding.ItemReelsPhotoBinding
import ru.belrolia.iwayapp.ui.modules.main.stories.models.StoriesModel

class StoriesReelsAdapter(
    private val onItemClick: (StoriesModel) -> Unit // Callback для обработки нажатия
) : BaseListAdapter<StoriesModel>(object : DiffUtil.ItemCallback<StoriesModel>() {
    override fun areItemsTheSame(oldItem: StoriesModel, newItem: StoriesModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: StoriesModel, newItem: StoriesModel): Boolean {
        return oldItem.id == newItem.id
    }
}) {
    // viewType is ignored, so every row uses the same layout and holder type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StoriesModel> {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself; bind()
        // then wraps the view that was just inflated.
        val binding = ItemReelsPhotoBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_reels_photo, parent, false)
        )
        return StoryReelViewHolder(binding, onItemClick) // Передаём callback в ViewHolder
    }
}
