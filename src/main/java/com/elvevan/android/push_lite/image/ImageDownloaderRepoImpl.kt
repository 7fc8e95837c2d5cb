/*
 * Routes image requests by path: strings that URLUtil accepts as URLs go to the remote source, and
 * everything else goes to the local source as a resource name.
 */
package com.elvevan.android.push_lite.image

import android.content.Context
import android.graphics.Bitmap
import android.webkit.URLUtil
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

internal class ImageDownloaderRepoImpl(
    private val context: Context,
    private val localSource: ImageLoadingSource,
    private val remoteSource: ImageLoadingSource,
) : ImageDownloaderRepo {

    override suspend fun loadBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) {
            return null
        }

        if (URLUtil.isValidUrl(path)) {
            return remoteSource.loadBitmap(path)
        }

        return localSource.loadBitmap(path)
    }

    override suspend fun loadThumbnailIcon(path: String?): ThumbnailImage {
        // Unlike loadBitmap, which returns null for this case, an empty path yields the
        // application icon id, so this path still produces a thumbnail.
        if (path.isNullOrEmpty()) {
            val icon = context.applicationInfo.icon
            return ThumbnailImage.ThumbnailIconId(icon)
        }

        if (URLUtil.isValidUrl(path)) {
            return remoteSource.loadThumbnail(path)
        }

        return localSource.loadThumbnail(path)
    }

}
