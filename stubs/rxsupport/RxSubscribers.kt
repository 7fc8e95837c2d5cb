package rxsupport

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/*
 * RxKotlin's subscribeBy and addTo (io.reactivex.rxkotlin) under the names the code uses:
 * RxSubscribers.subscribe(single) { } is subscribeBy(onSuccess = { }), disposedBy is addTo.
 */
object RxSubscribers {
    @JvmStatic
    fun <T : Any> subscribe(single: Single<T>, onSuccess: (T) -> Unit): Disposable =
        single.subscribeBy(onSuccess = onSuccess)
}

fun Disposable.disposedBy(compositeDisposable: CompositeDisposable): Disposable = addTo(compositeDisposable)
