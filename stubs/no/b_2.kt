package no

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** RxKotlin's subscribeBy extensions (io.reactivex.rxkotlin) under the name the code uses. */
object b_2 {
    /** Completable.subscribeBy(onError, onComplete). */
    @JvmStatic
    fun d(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        completable.subscribeBy(onError, onComplete)

    /** Observable.subscribeBy(onError, onComplete, onNext). */
    @JvmStatic
    fun <T : Any> g(
        observable: Observable<T>,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        onNext: (T) -> Unit
    ): Disposable = observable.subscribeBy(onError, onComplete, onNext)

    /** Single.subscribeBy(onError, onSuccess). */
    @JvmStatic
    fun <T : Any> h(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        single.subscribeBy(onError, onSuccess)

    /**
     * Observable.subscribeBy with its default arguments: bit 1 of mask leaves onError out, bit 2
     * onComplete, bit 4 onNext.
     */
    @JvmStatic
    fun <T : Any> l(
        observable: Observable<T>,
        onError: ((Throwable) -> Unit)?,
        onComplete: (() -> Unit)?,
        onNext: ((T) -> Unit)?,
        mask: Int,
        marker: Any?
    ): Disposable = observable.subscribeBy(
        onError = if (mask and 1 != 0 || onError == null) ({ throw io.reactivex.exceptions.OnErrorNotImplementedException(it) }) else onError,
        onComplete = if (mask and 2 != 0 || onComplete == null) ({}) else onComplete,
        onNext = if (mask and 4 != 0 || onNext == null) ({}) else onNext
    )
}

/** RxKotlin's default onError: the error goes to RxJavaPlugins as not implemented. */
internal val onErrorStub: (Throwable) -> Unit = { io.reactivex.plugins.RxJavaPlugins.onError(io.reactivex.exceptions.OnErrorNotImplementedException(it)) }
