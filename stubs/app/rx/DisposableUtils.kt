package app.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

/** RxKotlin's DisposableKt (io.reactivex.rxkotlin) under the name the code uses. */
object DisposableUtils {
    @JvmStatic
    fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable =
        disposable.addTo(compositeDisposable)
}
