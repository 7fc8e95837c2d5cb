package no

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/**
 * RxKotlin's SubscribersKt (io.reactivex.rxkotlin) under the name the code uses: d() is
 * subscribeBy for a Completable, g() for an Observable, h() for a Single, and l() is the
 * Observable subscribeBy with its defaults (a null callback is one left to its default).
 */
object b_2 {
    fun d(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        completable.rxSubscribeBy(onError, onComplete)

    fun <T : Any> g(
        observable: Observable<T>,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        onNext: (T) -> Unit
    ): Disposable = observable.rxSubscribeBy(onError, onComplete, onNext)

    fun <T : Any> h(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        single.rxSubscribeBy(onError, onSuccess)

    @Suppress("UNUSED_PARAMETER")
    fun <T : Any> l(
        observable: Observable<T>,
        onError: ((Throwable) -> Unit)?,
        onComplete: (() -> Unit)?,
        onNext: ((T) -> Unit)?,
        defaults: Int,
        marker: Any?
    ): Disposable = observable.rxSubscribeBy(onError ?: onErrorStub, onComplete ?: {}, onNext ?: {})
}

/** RxKotlin's default onError: the error goes to RxJavaPlugins as not implemented. */
internal val onErrorStub: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }
