package app.common

import android.content.ContentResolver
import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * Spinner drawables used as image placeholders while a picture loads, and the resource address
 * of a drawable for image loaders.
 */
object SpinnerFactory {
    val instance: SpinnerFactory
        get() = this

    fun createLargeSpinner(context: Context): CircularProgressDrawable = createSpinner(context, CircularProgressDrawable.LARGE)

    fun createSmallSpinner(context: Context): CircularProgressDrawable = createSpinner(context, CircularProgressDrawable.DEFAULT)

    fun getResourceUri(context: Context, resId: Int): String =
        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + resId

    private fun createSpinner(context: Context, style: Int): CircularProgressDrawable =
        CircularProgressDrawable(context).apply {
            setStyle(style)
            start()
        }
}
