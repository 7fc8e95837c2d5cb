/*
 * Gathers stateless Android helpers that are shared across screens. Extensions on Context and
 * Activity copy text, build share and browser intents, and open the app's settings page. Others
 * check permissions and connectivity, resolve colors and drawables through ContextSupport, and
 * read or change the window and action bar. Each helper acts only on the context or activity it is
 * called on, so the calls need no order. The action-bar helpers act only on an AppCompatActivity
 * and do nothing for any other activity or for null.
 */
package app.photo.files

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.util.Patterns
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.resources.StringIds2 as StringIds
import app.resources.StyleRes
import compat.ContextSupport
import dialog.DialogBuilder
import java.util.Locale

/**
 * The text is trimmed before it goes on the clipboard. If the clipboard service cannot be
 * obtained, the null-checked call skips the copy without error.
 */
fun Context.copyText(text: String, title: String = "") {
    ClipData.newPlainText(title, text.trim()).apply {
        (ContextSupport.getSystemService(this@copyText, ClipboardManager::class.java) as ClipboardManager?)?.setPrimaryClip(this)
    }
}

/**
 * Maps a currency code to its symbol. Any other code falls back on the device's default language,
 * so "JPY" yields "₽" when that language is "ru" and "€" otherwise.
 */
fun getCurrencySymbol(currency: String): String = when (currency) {
    "AED" -> "د.إ"
    "EUR" -> "€"
    "RUB" -> "₽"
    "USD" -> "$"
    "GBP" -> "£"
    "TRY" -> "₺"
    "BYN" -> "Br"
    "INR" -> "₹"
    "KZT" -> "₸"
    "CZK" -> "Kč"
    "CNY" -> "¥"

    else -> if (Locale.getDefault().language == "ru") "₽" else "€"
}

/**
 * The JVM getter name is changed because the default getter would have the same JVM signature as
 * getCurrencySymbol(String).
 */
@get:JvmName("currencySymbolOf")
val String.currencySymbol: String
    get() = getCurrencySymbol(this)

fun Context.getDrawable(@DrawableRes iconId: Int): Drawable? = ContextSupport.getDrawable(this, iconId)

fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

fun Context.getColorCompat(@ColorRes colorId: Int) = ContextSupport.getColor(this, colorId)

fun getColor(context: Context, @ColorRes colorId: Int): Int = context.getColorCompat(colorId)

/**
 * Builds a single-color state list, so every state shows the color resolved for colorId.
 */
fun Context.getColorStateList(@ColorRes colorId: Int): ColorStateList = ColorStateList.valueOf(getColor(colorId))

fun Context.createShareIntent(
    body: String = "",
    subject: String? = null,
    streamUri: String? = null,
    messageType: String = MessageTypes.MessageRfc.mimeType
): Intent {
    val builder = ShareCompat.IntentBuilder(this)
        .setType(messageType)
        .setText(body)
        .setSubject(subject)
        .setStream(streamUri?.let { Uri.parse(it) })
    // EXTRA_TITLE goes on the inner share intent only when the subject is non-empty.
    // createChooserIntent then wraps that intent, so the extra must be added before that call.
    if (subject?.isNotEmpty() == true) {
        builder.getIntent().putExtra(Intent.EXTRA_TITLE, subject)
    }
    return builder.createChooserIntent()
}

fun Activity.getStatusBarColor(): Int {
    return window.statusBarColor
}

fun Activity.isLightStatusBar(): Boolean {
    return window.isLightStatusBar()
}

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A missing active network reads as not connected, so the result is false rather than an
    // error.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

fun Context.hasPermission(permission: String) =
    ContextSupport.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Activity.isLightNavigationBar(): Boolean {
    return window.isLightNavigationBar()
}

/**
 * Returns the builder without showing it; the caller decides when to display it.
 */
fun createConnectionErrorDialog(context: Context): DialogBuilder = DialogBuilder(context, StyleRes.AlertDialogTheme)
    .setTitle(StringIds.book_change_connection_error_title)
    .setMessage(StringIds.text_connection_lost)
    .setPositiveButton("Ok", null)

fun Context.openAppSettings() {
    // Any failure to start the settings screen is swallowed, so the caller is not affected.
    runCatching {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI points the details screen at this app. NEW_TASK lets a context that
            // is not an activity start it.
            data = Uri.fromParts("package", packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}

fun setHomeButtonEnabled(activity: Activity?, isEnabled: Boolean) {
    if (activity is AppCompatActivity) {
        activity.supportActionBar?.setHomeButtonEnabled(isEnabled)
    }
}

fun Activity.setStatusBarColor(@ColorInt color: Int) {
    window.statusBarColor = color
}

fun Activity.setLightStatusBar(isLight: Boolean) {
    window.setLightStatusBar(isLight)
}

fun setActionBarVisible(activity: Activity?, isVisible: Boolean) {
    if (activity is AppCompatActivity) {
        if (isVisible) {
            activity.supportActionBar?.show()
        } else {
            activity.supportActionBar?.hide()
        }
    }
}

fun Context.openUrlInBrowser(url: String, title: String? = null) {
    Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.also {
        // The view intent is wrapped in a chooser, whose title may be null.
        startActivity(Intent.createChooser(it, title))
    }
}

fun setActivityTitle(activity: Activity?, title: String) {
    if (activity == null) return
    if (activity is AppCompatActivity) {
        // The subtitle is cleared so that only the new title shows in the action bar.
        activity.supportActionBar?.setSubtitle(null)
        activity.supportActionBar?.setTitle(title)
    } else {
        activity.title = title
    }
}

/**
 * Passing the context's theme lets theme attributes inside the vector resolve. create returns null
 * when the resource cannot be loaded.
 */
fun Context.getVectorDrawable(@DrawableRes iconId: Int): VectorDrawableCompat? =
    VectorDrawableCompat.create(this.resources, iconId, theme)
