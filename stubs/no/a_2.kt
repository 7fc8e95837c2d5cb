package no

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

/** RxKotlin's disposable extensions (io.reactivex.rxkotlin) under the name the code uses. */
object a_2 {
    /** Disposable.addTo(compositeDisposable). */
    @JvmStatic
    fun a(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable =
        disposable.addTo(compositeDisposable)
}
