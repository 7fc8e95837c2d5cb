/*
 * Adapts the custom dialog's view holder to the accessor names various callers expect, and adds
 * two createDialog overloads that wrap that holder in PlaybackErrorViews before passing it to the
 * caller's setup lambda. Each accessor returns one of just four views (header, content, positive
 * and negative buttons), so many names alias the same view.
 */
package app.photo.files

import android.content.Context
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import app.resources.LayoutIds
import com.google.android.material.button.MaterialButton
import io.reactivex.disposables.CompositeDisposable

/**
 * The custom dialog's views (CustomLayoutDialogModel) under the name and accessors the dialog's
 * callers use: the header, the message and the two buttons.
 */
class PlaybackErrorViews(private val views: CustomLayoutDialogModel) {
    /**
     * titleView, title, loaderView and spinner all return the header text view; the holder has no
     * separate loader view.
     */
    fun titleView(): TextView = views.headerTextView

    fun title(): TextView = views.headerTextView

    fun loaderView(): TextView = views.headerTextView

    fun spinner(): TextView = views.headerTextView

    fun message(): TextView = views.contentTextView

    fun messageText(): TextView = views.contentTextView

    /**
     * primaryButton, confirmButton and okButton are the positive button; secondaryButton,
     * cancelButton and retryView below are the negative one.
     */
    fun primaryButton(): MaterialButton = views.positiveButton

    fun confirmButton(): MaterialButton = views.positiveButton

    fun okButton(): MaterialButton = views.positiveButton

    fun secondaryButton(): MaterialButton = views.negativeButton

    fun cancelButton(): MaterialButton = views.negativeButton

    fun retryView(): MaterialButton = views.negativeButton
}

/** createDialog (DialogsKt.kt) with the parameter names of the callers that take the views as PlaybackErrorViews. */
@JvmName("createDialogWithBinding")
fun Context.createDialog(
    compositeDisposable: CompositeDisposable,
    copyToClipboard: Boolean,
    createBinding: (PlaybackErrorViews) -> Unit,
    @LayoutRes layoutId: Int = LayoutIds.dialog_custom_layout
): AlertDialog =
    createDialog(compositeDisposable = compositeDisposable, isCancel = copyToClipboard, onViews = { createBinding(PlaybackErrorViews(this)) }, layoutResId = layoutId)

/**
 * Same wrapping as the overload above, built from the holder the base createDialog supplies as the
 * lambda's receiver, but with no layout argument, so the base createDialog's default layout
 * applies.
 */
@JvmName("createDialogWithViews")
fun Context.createDialog(
    disposables: CompositeDisposable,
    cancelable: Boolean,
    setViews: (PlaybackErrorViews) -> Unit
): AlertDialog =
    createDialog(compositeDisposable = disposables, isCancel = cancelable, onViews = { setViews(PlaybackErrorViews(this)) })
