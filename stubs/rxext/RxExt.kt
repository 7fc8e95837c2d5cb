package rxext

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/** RxKotlin's addTo and subscribeBy (io.reactivex.rxkotlin) under the package and names the code uses. */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = rxAddTo(compositeDisposable)

/** subscribeBy with only the error handler. */
fun <T : Any> Flowable<T>.subscribeLogged(onFlowableError: (Throwable) -> Unit): Disposable =
    rxSubscribeBy(onError = onFlowableError)
