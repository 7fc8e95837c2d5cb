package h9

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** Coil's app-wide image loader (Coil.imageLoader) under the name the code uses. */
object ImageLoaderProvider {
    fun of(context: Context): ImageLoader = Coil.imageLoader(context)
}
