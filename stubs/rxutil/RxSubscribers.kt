package rxutil

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/*
 * RxKotlin's subscribeBy and addTo (io.reactivex.rxkotlin) as the Java-style objects the code
 * calls: RxSubscribers.subscribeX(source, onError, onNext/onSuccess); DisposableUtils.addTo is beside it.
 */

private val onErrorStub: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

object RxSubscribers {
    @JvmStatic
    fun <T : Any> subscribeObservable(
        observable: Observable<T>,
        onError: (Throwable) -> Unit = onErrorStub,
        onComplete: () -> Unit = {},
        onNext: (T) -> Unit = {}
    ): Disposable = observable.rxSubscribeBy(onError, onComplete, onNext)

    @JvmStatic
    fun <T : Any> subscribeFlowable(
        flowable: Flowable<T>,
        onError: (Throwable) -> Unit = onErrorStub,
        onComplete: () -> Unit = {},
        onNext: (T) -> Unit = {}
    ): Disposable = flowable.rxSubscribeBy(onError, onComplete, onNext)

    @JvmStatic
    fun <T : Any> subscribeSingle(
        single: Single<T>,
        onError: (Throwable) -> Unit = onErrorStub,
        onSuccess: (T) -> Unit = {}
    ): Disposable = single.rxSubscribeBy(onError, onSuccess)
}
