package em

// RxBinding 3's textChangeEvents (com.jakewharton.rxbinding3.widget) under the names the code
// uses: d_2.a() is TextView.textChangeEvents(), g_2 the TextViewTextChangeEvent it emits.

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import com.jakewharton.rxbinding3.widget.textChangeEvents

typealias g_2 = TextViewTextChangeEvent

object d_2 {
    fun a(view: TextView): InitialValueObservable<TextViewTextChangeEvent> = view.textChangeEvents()
}
