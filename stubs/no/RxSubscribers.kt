package no

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/*
 * RxKotlin's subscribeBy and addTo (io.reactivex.rxkotlin) as the Java-style objects the code
 * calls: RxSubscribers.subscribeX(source, onError, onSuccess) and DisposableUtils.addTo(d, bag).
 */
object RxSubscribers {
    /**
     * Unlike RxKotlin's subscribeBy, which gives every callback a default, this and
     * subscribeSingle need both callbacks passed.
     */
    @JvmStatic
    fun subscribeCompletable(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        completable.rxSubscribeBy(onError, onComplete)

    @JvmStatic
    fun <T : Any> subscribeSingle(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        single.rxSubscribeBy(onError, onSuccess)

    @JvmStatic
    fun <T : Any> subscribeMaybe(
        maybe: Maybe<T>,
        onError: (Throwable) -> Unit = onErrorStub,
        onComplete: () -> Unit = {},
        onSuccess: (T) -> Unit = {}
    ): Disposable = maybe.rxSubscribeBy(onError, onComplete, onSuccess)
}

object DisposableUtils {
    @JvmStatic
    fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable =
        disposable.rxAddTo(compositeDisposable)
}
