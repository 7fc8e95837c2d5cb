/*
 * Downloads images over HTTP with OkHttp and decodes them into bitmaps. Each request is enqueued
 * through FirebasePerfOkHttpClient, and its callback completes a CompletableDeferred that the
 * suspend methods await, turning the callback into a suspending result. On the failure paths
 * shown, the deferred completes with null instead of throwing, after an error is broadcast through
 * PushBroadcastReceiver and an ImageLoadingExceptionEvent is sent to analytics, so callers handle
 * null.
 */
package com.elvevan.android.push_lite.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.IconCompat
import com.elvevan.android.push_lite.PushBroadcastReceiver
import com.elvevan.android.push_lite.analytics.data.events.ImageLoadingExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.image.entity.ThumbnailImage
import com.elvevan.android.push_lite.repo.config.Configuration
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class RemoteImageSource(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val configuration: Configuration,
    private val analyticsEventManager: EventManager,
) : ImageLoadingSource {

    /**
     * Each callback path completes the deferred: with null on a network failure or an unsuccessful
     * response, and with the decoded bitmap, which may itself be null, on success.
     */
    private fun loadBitmapAsync(url: String): Deferred<Bitmap?> {
        val deferredRequest = CompletableDeferred<Bitmap?>()
        val call = okHttpClient.newCall(Request.Builder().url(url).get().build())
        FirebasePerfOkHttpClient.enqueue(call, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                sendAnalytics(e, url)
                sendError("Error while image downloading. ${e.message}")
                deferredRequest.complete(null)
            }

            // use closes the response after the body has been read, on both branches.
            override fun onResponse(call: Call, response: Response) = response.use {
                val body = response.body
                if (body != null && response.isSuccessful) {
                    val bitmap = BitmapFactory.decodeStream(body.byteStream())
                    // A successful response whose bytes are not a decodable image still completes
                    // with null, but it is also reported as an error.
                    if (bitmap == null) {
                        sendError("Bitmap from url $url is null")
                        sendAnalytics(NullPointerException("Bitmap is null"), url)
                    }
                    deferredRequest.complete(bitmap)
                } else {
                    val errorBody = body
                    // The message includes the response description for diagnosis; the deferred
                    // still completes with null afterwards.
                    sendError("Error while image downloading with url: $url. Body: $errorBody, response: $response")
                    sendAnalytics(NullPointerException("Error while image downloading."), url)
                    deferredRequest.complete(null)
                }
                Unit
            }
        })
        return deferredRequest
    }

    private fun sendAnalytics(
        e: Exception,
        url: String,
    ) {
        ImageLoadingExceptionEvent(e).let { event ->
            event.mechanism = Mechanism(
                handled = true,
                type = "loadBitmapAsync",
                description = "Error while image downloading.",
                data = mapOf(
                    "imgUrl" to url,
                    "class" to "RemoteImageSource",
                    "function" to "loadBitmapAsync",
                )
            )
            analyticsEventManager.transferExceptionEvent(event)
        }
    }

    private fun sendError(errorMessage: String) {
        // The error broadcast is scoped by configuration.permissionsPrefix.
        PushBroadcastReceiver.sendError(
            context, configuration.permissionsPrefix, "Error while image downloading. $errorMessage"
        )
    }

    /**
     * name is used directly as the request URL; ImageDownloaderRepoImpl only routes strings that
     * pass URLUtil.isValidUrl to this source.
     */
    override suspend fun loadBitmap(name: String): Bitmap? {
        return loadBitmapAsync(name).await()
    }

    override suspend fun loadThumbnail(name: String): ThumbnailImage {
        val bitmap = loadBitmapAsync(name).await()
        return if (bitmap != null) {
            // A downloaded bitmap becomes a bitmap-backed IconCompat; on failure the application
            // icon id is used, the same fallback LocalImageSource uses for unknown names.
            val icon = IconCompat.createWithBitmap(bitmap)
            ThumbnailImage.ThumbnailIconCompat(icon)
        } else {
            val icon = context.applicationInfo.icon
            ThumbnailImage.ThumbnailIconId(icon)
        }
    }

}
