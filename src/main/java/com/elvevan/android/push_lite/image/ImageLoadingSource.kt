package com.elvevan.android.push_lite.image

import android.graphics.Bitmap
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

/**
 * One place notification images come from (app drawables by name, or URLs).
 */
interface ImageLoadingSource {

    suspend fun loadBitmap(name: String): Bitmap?

    suspend fun loadThumbnail(name: String): ThumbnailImage
}
