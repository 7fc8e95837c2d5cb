package aa

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Glide's com.bumptech.glide.load.engine.DiskCacheStrategy constants under the name the code uses. */
object CacheStrategy {
    @JvmField
    val DATA: DiskCacheStrategy = DiskCacheStrategy.DATA

    @JvmField
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
