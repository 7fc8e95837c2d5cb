package dm

// RxBinding 3's com.jakewharton.rxbinding3.view.clicks under the package name the code uses.

import android.view.View
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks as viewClicks

fun View.clicks(): Observable<Unit> = viewClicks()
