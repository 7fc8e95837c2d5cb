package rxutil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo

/** RxKotlin's addTo (io.reactivex.rxkotlin) as a static call under the name the code uses. */
object DisposableUtils {
    @JvmStatic
    fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable =
        disposable.rxAddTo(compositeDisposable)
}
