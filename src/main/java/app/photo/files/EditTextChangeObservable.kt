package app.photo.files

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.common.ValueObservable
import app.rx.ViewDisposable
import io.reactivex.Observer

/**
 * An observable that emits [EditTextAfterTextChangeEvent] events whenever the text within
 * an [EditText] view changes. This class provides a way to react to text modifications
 * in a reactive manner.
 *
 * @param view The [EditText] view to observe for text changes.
 */
internal class EditTextChangeObservable(private val view: EditText) :
  ValueObservable<EditTextAfterTextChangeEvent>() {

  override fun subscribeListener(observer: Observer<in EditTextAfterTextChangeEvent>) {
    // Attaching the listener to the EditText view to observe text changes.
    val listener = TextChangeListener(view, observer)
    // onSubscribe comes before the listener is attached, so the observer can dispose before any
    // event. Disposal then removes the watcher from the view.
    observer.onSubscribe(listener)
    view.addTextChangedListener(listener)
  }

  override fun produceValue(): EditTextAfterTextChangeEvent {
    return EditTextAfterTextChangeEvent(view, view.editableText)
  }

  /**
   * A listener that implements [TextWatcher] to detect text changes in the [EditText].
   * It notifies the observer with an [EditTextAfterTextChangeEvent] when the text changes.
   *
   * @param view The [EditText] view that emits text change events.
   * @param observer The observer that handles the emitted text change events.
   */
  private class TextChangeListener(
    private val view: EditText,
    private val observer: Observer<in EditTextAfterTextChangeEvent>
  ) :
    ViewDisposable(), TextWatcher {

    override fun afterTextChanged(s: Editable) {
      // Only afterTextChanged emits. s is the view's live Editable, so consumers should read it
      // when it is emitted rather than keep it for later.
      observer.onNext(EditTextAfterTextChangeEvent(view,s))
    }

    /**
     * This is left empty; only afterTextChanged produces events.
     */
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun onDispose() {
      //Remove listener from view when the dispose() method is called
      view.removeTextChangedListener(this)
    }
  }
}
