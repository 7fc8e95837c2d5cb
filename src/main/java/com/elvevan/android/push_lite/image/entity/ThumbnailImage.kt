package com.elvevan.android.push_lite.image.entity

import androidx.core.graphics.drawable.IconCompat

/** The small icon of a notification: a drawable resource id or a loaded icon. */
sealed class ThumbnailImage {
    data class ThumbnailIconId(val iconId: Int) : ThumbnailImage()

    data class ThumbnailIconCompat(val icon: IconCompat) : ThumbnailImage()
}
