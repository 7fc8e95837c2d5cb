/*
 * Loads images bundled as drawable resources of the app package, looked up by resource name.
 * loadBitmap first decodes the raw resource through an android.resource URI and, when that yields
 * nothing or throws, rasterizes the drawable instead, which covers drawables such as vectors that
 * BitmapFactory cannot decode. Lookup failures are reported to the analytics EventManager as
 * handled exception events.
 */
package com.elvevan.android.push_lite.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.image.entity.ThumbnailImage
import com.elvevan.android.push_lite.utils.CommonUtils

class LocalImageSource(
    private val context: Context,
    private val analyticsEventManager: EventManager,
) : ImageLoadingSource {

    /**
     * Draws the drawable onto an ARGB_8888 bitmap at its intrinsic size; a missing or null
     * drawable is reported to analytics and yields null.
     */
    private fun getBitmapFromVectorDrawable(drawableId: Int): Bitmap? {
        val drawable: Drawable? = try {
            ContextCompat.getDrawable(context, drawableId)
        } catch (e: Resources.NotFoundException) {
            sendAnalytics(e, ::getBitmapFromVectorDrawable.name, drawableId)
            return null
        }

        if (drawable == null) {
            sendAnalytics(NullPointerException("drawable == null"), ::getBitmapFromVectorDrawable.name, drawableId)
            return null
        }

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, which loadThumbnail checks for.
     */
    private fun getIdFromName(name: String) = context.resources.getIdentifier(
        name, "drawable", CommonUtils.getPackageName(
            context
        )
    )

    private fun getUri(name: String): Uri = Uri.parse("android.resource://" + CommonUtils.getPackageName(context) + "/drawable/" + name)

    /**
     * Tags the event with this class, the calling function name and the resource id, so a failure
     * can be traced back to the resource.
     */
    private fun sendAnalytics(e: Exception, funName: String, drawableId: Int) {
        ExceptionEvent(e).let { event ->
            event.mechanism = Mechanism(
                handled = true, type = funName, data = mapOf(
                    "class" to "LocalImageSource",
                    "function" to funName,
                    "drawableId" to drawableId.toString(),
                )
            )
            analyticsEventManager.transferExceptionEvent(event)
        }
    }

    override suspend fun loadBitmap(name: String): Bitmap? {
        return try {
            val uri = getUri(name)
            val inputStream = context.contentResolver.openInputStream(uri)
            val imageBitmap = BitmapFactory.decodeStream(inputStream)
            // A null decode result, for example from a vector XML drawable, falls back to
            // rasterizing by resource id.
            val bitmap = imageBitmap ?: getBitmapFromVectorDrawable(getIdFromName(name))
            inputStream?.close()
            bitmap
        } catch (exc: Throwable) {
            getBitmapFromVectorDrawable(getIdFromName(name))
        }
    }

    override suspend fun loadThumbnail(name: String): ThumbnailImage {
        val id = getIdFromName(name)
        // An unknown name, where the id is 0, falls back to the application icon.
        return ThumbnailImage.ThumbnailIconId(if (id == 0) context.applicationInfo.icon else id)
    }

}
