package no

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** RxKotlin's addTo under the name disposeBy. */
fun Disposable.disposeBy(compositeDisposable: CompositeDisposable): Disposable = addTo(compositeDisposable)
