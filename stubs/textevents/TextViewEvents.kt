package textevents

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges

/** RxBinding 3's TextView text changes under the name the code uses. */
object TextViewEvents {
    @JvmStatic
    fun textChanges(view: TextView): InitialValueObservable<CharSequence> = view.textChanges()
}
