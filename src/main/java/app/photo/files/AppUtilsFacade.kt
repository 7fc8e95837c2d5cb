/*
 * Gathers context and activity helpers as static members of AppUtils for Java callers: colours,
 * drawables, clipboard, dialogs, status and navigation bar looks, permissions, e-mail checks,
 * network state, settings, URLs, toolbar state and the translucent status bar. Most members
 * forward to package-level extensions, and several are aliases of the same helper, so changing one
 * helper changes every alias that calls it. Only setTranslucentStatusBar holds its own logic,
 * toggling a window flag. A top-level Context.isNetworkAvailable sits outside the object for
 * Kotlin callers.
 */
package app.photo.files

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import compat.ContextSupport
import dialog.DialogBuilder

/**
 * The AppUtils.kt helpers under the object and member names their callers use.
 */
object AppUtils {
    /**
     * color, getColor and getColorCompat are three names for the same context.getColorCompat
     * lookup.
     */
    @JvmStatic
    fun color(context: Context, @ColorRes colorId: Int): Int = context.getColorCompat(colorId)

    @JvmStatic
    fun getColor(context: Context, @ColorRes colorId: Int): Int = context.getColorCompat(colorId)

    @JvmStatic
    fun getColorCompat(context: Context, @ColorRes colorId: Int): Int = context.getColorCompat(colorId)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes iconId: Int): Drawable? = ContextSupport.getDrawable(context, iconId)

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) = context.copyText(text)

    /**
     * getNoInternetDialog and noConnectionDialog both return what createConnectionErrorDialog
     * gives for the context.
     */
    @JvmStatic
    fun getNoInternetDialog(context: Context): DialogBuilder = createConnectionErrorDialog(context)

    @JvmStatic
    fun noConnectionDialog(context: Context): DialogBuilder = createConnectionErrorDialog(context)

    @JvmStatic
    fun getStatusBarColor(activity: Activity): Int = activity.getStatusBarColor()

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean = context.hasPermission(permission)

    /**
     * Fully qualified so the call reaches the package-level isValidEmail and not this object's own
     * isValidEmail member, which an unqualified call would resolve to and recurse into.
     */
    @JvmStatic
    fun isEmailValid(email: String): Boolean = app.photo.files.isValidEmail(email)

    @JvmStatic
    fun isValidEmail(email: String): Boolean = app.photo.files.isValidEmail(email)

    @JvmStatic
    fun isLightStatusBar(activity: Activity): Boolean = activity.isLightStatusBar()

    @JvmStatic
    fun isLightNavigationBar(activity: Activity): Boolean = activity.isLightNavigationBar()

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = context.isNetworkConnected()

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

    /**
     * The only network check that accepts a null context: a null context counts as offline,
     * because null == true is false.
     */
    @JvmStatic
    fun isOnline(context: Context?): Boolean = context?.isNetworkConnected() == true

    @JvmStatic
    fun openAppSettings(context: Context) = context.openAppSettings()

    @JvmStatic
    fun openUrl(context: Context, url: String) = context.openUrlInBrowser(url)

    @JvmStatic
    fun setLightStatusBar(activity: Activity, isLight: Boolean) = activity.setLightStatusBar(isLight)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) = activity.setStatusBarColor(color)

    @JvmStatic
    fun setToolbarTitle(activity: Activity?, title: String) = setActivityTitle(activity, title)

    @JvmStatic
    fun setBackButtonVisible(activity: Activity?, isVisible: Boolean) = setHomeButtonEnabled(activity, isVisible)

    @JvmStatic
    fun setToolbarVisible(activity: Activity?, isVisible: Boolean) = setActionBarVisible(activity, isVisible)

    @JvmStatic
    fun setTranslucentStatusBar(activity: Activity?, isTranslucent: Boolean) {
        // With no activity or no window there is nothing to change, so the call returns without
        // effect.
        val window = activity?.window ?: return
        if (isTranslucent) {
            // FLAG_TRANSLUCENT_STATUS lets the layout draw under a see-through status bar;
            // clearing it brings back the opaque bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Another name for setTranslucentStatusBar with the same arguments.
     */
    @JvmStatic
    fun configureWindow(activity: Activity?, isTranslucent: Boolean) = setTranslucentStatusBar(activity, isTranslucent)
}

/**
 * Kotlin-side alias of isNetworkConnected, matching AppUtils.isNetworkAvailable for code that
 * holds a Context.
 */
fun Context.isNetworkAvailable(): Boolean = isNetworkConnected()
