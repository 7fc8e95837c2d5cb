package com.elvevan.android.push_lite.image.entity

import androidx.core.graphics.drawable.IconCompat

/**
 * The small icon of a notification: a drawable resource id or an icon made from a downloaded
 * bitmap.
 */
sealed class ThumbnailImage {

    data class ThumbnailIconId(val id: Int) : ThumbnailImage()

    data class ThumbnailIconCompat(val icon: IconCompat) : ThumbnailImage()
}
