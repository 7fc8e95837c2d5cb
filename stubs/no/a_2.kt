package no

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

/** RxKotlin's DisposableKt (io.reactivex.rxkotlin) under the name the code uses: a() is addTo. */
object a_2 {
    fun a(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable =
        disposable.addTo(compositeDisposable)
}
