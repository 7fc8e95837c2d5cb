package app.rx.extensions

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/** RxKotlin's addTo and subscribeBy (io.reactivex.rxkotlin) under the package the code imports. */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = rxAddTo(compositeDisposable)

private val onErrorStub: (Throwable) -> Unit =
    { io.reactivex.plugins.RxJavaPlugins.onError(io.reactivex.exceptions.OnErrorNotImplementedException(it)) }

fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)

fun <T : Any> Flowable<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)
