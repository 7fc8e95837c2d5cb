package app.common

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import no.onErrorStub
import com.jakewharton.rxbinding3.view.clicks as rxClicks
import com.jakewharton.rxbinding3.widget.textChangeEvents as rxTextChangeEvents
import io.reactivex.rxkotlin.addTo as rxAddTo
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/** RxBinding 3's View clicks under the package the code imports. */
fun View.clicks(): Observable<Unit> = rxClicks()

/** RxBinding 3's TextView text change events under the package the code imports. */
fun TextView.textChangeEvents(): InitialValueObservable<TextViewTextChangeEvent> = rxTextChangeEvents()

/** RxKotlin's addTo and subscribeBy (io.reactivex.rxkotlin) under the package the code imports. */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = rxAddTo(compositeDisposable)

fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)
