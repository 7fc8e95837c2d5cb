/*
 * Builds an AlertDialog around an inflated custom layout and returns it without showing it. Its
 * two buttons are wired to optional callbacks through click streams that go into the caller's
 * CompositeDisposable, so they stay subscribed until the caller clears it. The caller then fills
 * the header, content and buttons through a CustomLayoutDialogModel receiver. Callbacks get the
 * dialog itself, and the dialog is never dismissed automatically.
 */
package app.photo.files

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

fun Context.createDialog(
  compositeDisposable: CompositeDisposable,
  isCancel: Boolean,
  onViews: CustomLayoutDialogModel.() -> Unit,
  @LayoutRes layoutResId: Int = LayoutIds.dialog_custom_layout,
  onPositiveConfirm: ((AlertDialog) -> Unit)? = null,
  onNegativeConfirm: ((AlertDialog) -> Unit)? = null
): AlertDialog {

  val builder = AlertDialog.Builder(this)

  // Inflated with a null parent because the dialog's window, not a ViewGroup, hosts the view.
  val view= LayoutInflater.from(this).inflate(layoutResId, null)

  builder.setView(view)

  val dialog=builder.create()
  // Whether a touch outside the dialog cancels it
  dialog.setCanceledOnTouchOutside(isCancel)
  // Removes the window's default background so only the layout's own background shows.
  dialog.window?.decorView?.background = null
  // Bind views
  val header=view.findViewById<TextView>(ViewIds.headerTextView)
  val content=view.findViewById<TextView>(ViewIds.contentTextView)
  // A custom layoutResId must contain all four ids, because a missing button makes the clicks()
  // call below fail.
  val positiveBtn=view.findViewById<MaterialButton>(ViewIds.positiveButton)
  val negativeBtn=view.findViewById<MaterialButton>(ViewIds.negativeButton)

  // Handle positive button
  positiveBtn.clicks().throttleFirst().subscribeBy {
    // With no callback, a click does nothing and the dialog stays open.
    onPositiveConfirm?.invoke(dialog)
  }.addTo(compositeDisposable)
  // Handle negative button
  negativeBtn.clicks().throttleFirst().subscribeBy {
    onNegativeConfirm?.invoke(dialog)
  }.addTo(compositeDisposable)

  // Runs after the listeners are attached, so onViews can set texts and visibility without losing
  // the click handling.
  CustomLayoutDialogModel(header,content,positiveBtn,negativeBtn).apply(onViews)

  return dialog
}
