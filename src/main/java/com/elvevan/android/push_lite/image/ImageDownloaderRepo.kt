package com.elvevan.android.push_lite.image

import android.graphics.Bitmap
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

/** Loads the images of a push: its thumbnail icon and its bitmaps, from resources or the network. */
interface ImageDownloaderRepo {
    suspend fun loadBitmap(path: String?): Bitmap?

    suspend fun loadThumbnailIcon(path: String?): ThumbnailImage
}
