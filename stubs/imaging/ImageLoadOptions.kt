package imaging

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Glide's DrawableTransitionOptions under the name the code uses: create() is withCrossFade(). */
object ImageLoadOptions {
    fun create(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
