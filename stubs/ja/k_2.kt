package ja

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Glide's DrawableTransitionOptions (a final class) under the name the code uses; i() is withCrossFade(). */
class k_2 private constructor() {
    companion object {
        @JvmStatic
        fun i(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
    }
}
