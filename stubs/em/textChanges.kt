package em

// RxBinding 3's com.jakewharton.rxbinding3.widget.textChanges under the package name the code uses.

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges as viewTextChanges

fun TextView.textChanges(): InitialValueObservable<CharSequence> = viewTextChanges()
