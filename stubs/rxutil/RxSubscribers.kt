package rxutil

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/** RxKotlin's subscribeBy (io.reactivex.rxkotlin) as static calls under the names the code uses. */
object RxSubscribers {
    private val onErrorStub: (Throwable) -> Unit = {}

    @JvmStatic
    fun <T : Any> subscribeSingle(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        single.rxSubscribeBy(onError, onSuccess)

    @JvmStatic
    fun <T : Any> subscribeObservable(
        observable: Observable<T>,
        onError: (Throwable) -> Unit = onErrorStub,
        onNext: (T) -> Unit = {}
    ): Disposable = observable.rxSubscribeBy(onError = onError, onNext = onNext)

    @JvmStatic
    fun <T : Any> subscribeFlowable(
        flowable: Flowable<T>,
        onError: (Throwable) -> Unit = onErrorStub,
        onNext: (T) -> Unit = {}
    ): Disposable = flowable.rxSubscribeBy(onError = onError, onNext = onNext)
}
