package no

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** RxKotlin's addTo (io.reactivex.rxkotlin) under the other name the code uses. */
fun Disposable.track(compositeDisposable: CompositeDisposable): Disposable = addTo(compositeDisposable)
