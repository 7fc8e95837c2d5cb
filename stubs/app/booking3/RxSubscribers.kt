package app.booking3

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/** RxKotlin's subscribeBy (io.reactivex.rxkotlin) under the names the code uses. */
object RxSubscribers {
    @JvmStatic
    fun <T : Any> subscribeSingle(single: Single<T>, onError: (Throwable) -> Unit, onResult: (T) -> Unit): Disposable =
        single.rxSubscribeBy(onError, onResult)

    @JvmStatic
    fun <T : Any> subscribeObservable(
        observable: Observable<T>,
        onError: (Throwable) -> Unit,
        onEnd: () -> Unit,
        onNext: (T) -> Unit
    ): Disposable = observable.rxSubscribeBy(onError, onEnd, onNext)

    @JvmStatic
    fun <T : Any> subscribe(observable: Observable<T>, subscriber: (T) -> Unit): Disposable =
        observable.rxSubscribeBy(onNext = subscriber)
}

/** RxKotlin's addTo (io.reactivex.rxkotlin) under the name the code uses. */
object DisposableUtils {
    @JvmStatic
    fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable =
        disposable.rxAddTo(compositeDisposable)
}
