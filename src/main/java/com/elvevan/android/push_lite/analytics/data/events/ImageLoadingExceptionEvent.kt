package com.elvevan.android.push_lite.analytics.data.events

/**
 * A failure to download or decode a notification image.
 */
class ImageLoadingExceptionEvent(exception: Throwable) : ExceptionEvent(exception)
