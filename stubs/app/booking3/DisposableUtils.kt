package app.booking3

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo

/** RxKotlin's addTo (io.reactivex.rxkotlin) called as a static helper. */
object DisposableUtils {
    @JvmStatic
    fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable = disposable.rxAddTo(compositeDisposable)
}
