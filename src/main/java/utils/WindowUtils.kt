/*
 * Window and status-bar helpers as extensions on Activity, Int, WindowInsets, Bundle and
 * Observable. The fullscreen, system UI and draw-under properties read or write the window's flags
 * directly. Colour, inset, pixel, bundle, dialog and throttle helpers pass on to app.photo.files.
 */
package utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import app.photo.files.PlaybackErrorViews
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.photo.files.createDialog as filesCreateDialog
import app.photo.files.dpToPx as filesDpToPx
import app.photo.files.getStatusBarColor as filesGetStatusBarColor
import app.photo.files.getStatusBarInset as filesGetStatusBarInset
import app.photo.files.setLightStatusBar as filesSetLightStatusBar
import app.photo.files.throttleFirst as filesThrottleFirst

/** The window shows no status bar. */
var Activity.isFullscreen: Boolean
    get() = (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
    set(value) {
        // Adds or clears only FLAG_FULLSCREEN; the window's other flags stay as they were.
        if (value) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

/** The decor view's system UI visibility flags. */
@Suppress("DEPRECATION")
var Activity.systemUiFlags: Int
    get() = window.decorView.systemUiVisibility
    set(value) {
        // Replaces all flags at once, so a caller that wants to keep existing bits must combine
        // them with the getter's value.
        window.decorView.systemUiVisibility = value
    }

/** The content is laid out under the status bar. */
@Suppress("DEPRECATION")
val Activity.drawsUnderStatusBar: Boolean
    get() = (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0

fun Activity.getStatusBarColor(): Int = filesGetStatusBarColor()

/**
 * Sets the status bar colour; when adaptive, the bar's icons are made light on a dark colour and
 * dark on a light one.
 */
fun Activity.setStatusBarColorAdaptive(isAdaptive: Boolean, color: Int = Color.BLACK) {
    // The colour is set whether or not the bar is adaptive.
    window.statusBarColor = color
    if (isAdaptive) {
        // Luminance runs from 0 to 1: black gives 0 and passes true, white gives 1 and passes
        // false. When isAdaptive is false, the icon style is left as it was.
        filesSetLightStatusBar(ColorUtils.calculateLuminance(color) < 0.5)
    }
}

/**
 * Same helper as getStatusBarInset in BookingUtils, as a property.
 */
val WindowInsets.statusBarInset: Int
    get() = filesGetStatusBarInset()

val Int.dpToPx: Int
    get() = filesDpToPx()

/**
 * Same call as Bundle.putAnyToBundle in BundleExtensions.
 */
fun Bundle.putValue(key: String, value: Any?) = app.photo.files.putAnyToBundle(this, key, value)

/**
 * Same helper as throttle in BookingUtils.
 */
fun <T : Any> Observable<T>.throttleFirst(): Observable<T> = filesThrottleFirst()

/**
 * The context is passed as an argument here; BookingUtils has the receiver form.
 */
fun createDialog(
    context: Context,
    disposables: CompositeDisposable,
    cancelable: Boolean,
    setViews: (PlaybackErrorViews) -> Unit
): AlertDialog = context.filesCreateDialog(disposables = disposables, cancelable = cancelable, setViews = setViews)
