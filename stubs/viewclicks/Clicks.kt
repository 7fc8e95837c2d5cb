package viewclicks

import android.view.View
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks as rxClicks

/** RxBinding 3's View clicks under the package the code imports. */
fun View.clicks(): Observable<Unit> = rxClicks()
