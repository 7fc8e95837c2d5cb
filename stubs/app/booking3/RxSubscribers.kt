package app.booking3

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/**
 * RxKotlin's subscribeBy (io.reactivex.rxkotlin) called as static helpers with the stream first.
 * The success callback is named onSuccess or onResult, the completion callback onComplete or onEnd.
 */
object RxSubscribers {
    /**
     * Errors with no handler only print their stack trace here; RxKotlin's own default sends them
     * to RxJavaPlugins.onError as OnErrorNotImplementedException, which by default crashes.
     */
    private val logError: (Throwable) -> Unit = { it.printStackTrace() }

    /**
     * When both onSuccess and onResult are passed, only onResult runs.
     */
    @JvmStatic
    fun <T : Any> subscribeSingle(
        single: Single<T>,
        onError: (Throwable) -> Unit = logError,
        onSuccess: (T) -> Unit = {},
        onResult: (T) -> Unit = onSuccess
    ): Disposable = single.rxSubscribeBy(onError, onResult)

    @JvmStatic
    fun <T : Any> subscribeMaybe(
        maybe: Maybe<T>,
        onError: (Throwable) -> Unit = logError,
        onComplete: () -> Unit = {},
        onSuccess: (T) -> Unit = {}
    ): Disposable = maybe.rxSubscribeBy(onError, onComplete, onSuccess)

    @JvmStatic
    fun <T : Any> subscribeObservable(
        observable: Observable<T>,
        onError: (Throwable) -> Unit = logError,
        onComplete: () -> Unit = {},
        onEnd: () -> Unit = onComplete,
        onNext: (T) -> Unit = {}
    ): Disposable = observable.rxSubscribeBy(onError, onEnd, onNext)

    @JvmStatic
    fun <T : Any> subscribeOnNext(
        observable: Observable<T>,
        onError: (Throwable) -> Unit = logError,
        onNext: (T) -> Unit = {}
    ): Disposable = observable.rxSubscribeBy(onError = onError, onNext = onNext)

    @JvmStatic
    fun subscribeCompletable(
        completable: Completable,
        onError: (Throwable) -> Unit = logError,
        onComplete: () -> Unit = {}
    ): Disposable = completable.rxSubscribeBy(onError, onComplete)

    @JvmStatic
    fun <T : Any> subscribe(observable: Observable<T>, subscriber: (T) -> Unit): Disposable =
        observable.rxSubscribeBy(onNext = subscriber)
}
