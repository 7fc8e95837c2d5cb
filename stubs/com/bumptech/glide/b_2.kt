package com.bumptech.glide

import android.content.Context

/** Glide's com.bumptech.glide.Glide under the name the code uses; t() is Glide.with(context). */
object b_2 {
    fun t(context: Context): RequestManager = Glide.with(context)
}
