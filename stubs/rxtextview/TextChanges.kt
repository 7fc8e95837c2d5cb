package rxtextview

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import com.jakewharton.rxbinding3.widget.textChangeEvents

/** RxBinding 3's TextView text change events under the name the code uses. */
fun TextView.textChanges(): InitialValueObservable<TextViewTextChangeEvent> = textChangeEvents()
