/*
 * Binds one story to a reel item: loads its photo into the image view with Glide, and passes the
 * bound model to the callback on click, with repeat presses throttled.
 */
package stories.reels

import app.photo.files.context
import app.photo.files.setThrottledClickListener
import aa.j_2
import com.bumptech.glide.Glide
import ru.belrolia.iwayapp.databinding.ItemReelsPhotoBinding
import ru.belrolia.iwayapp.ui.modules.main.stories.models.StoriesModel
import list.BaseViewHolder

class StoryReelViewHolder(
    private val binding: ItemReelsPhotoBinding,
    private val onItemClick: (StoriesModel) -> Unit // Обрабатываем нажатие
) : BaseViewHolder<StoriesModel>(binding) {
    override fun bind(model: StoriesModel) {
        // Glide loads asynchronously and replaces any earlier request on binding.photo, so a
        // recycled holder doesn't keep the previous story's image.
        Glide.with(binding.context)
            .load(model.photo)
            .diskCacheStrategy(j_2.a)
            .into(binding.photo)

        // Используем throttled click listener для блокировки повторных нажатий
        binding.root.setThrottledClickListener(1_000L) {
            onItemClick(model) // Вызываем переданный callback
        }
    }
}
