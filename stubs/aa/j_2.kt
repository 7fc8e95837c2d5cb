package aa

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Glide's com.bumptech.glide.load.engine.DiskCacheStrategy constants under the name the code uses; a is ALL. */
class j_2 private constructor() {
    companion object {
        @JvmField
        val a: DiskCacheStrategy = DiskCacheStrategy.ALL
    }
}
