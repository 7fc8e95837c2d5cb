package rxutils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** RxKotlin's Disposable.addTo(compositeDisposable) under the name the code uses. */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable =
    apply { compositeDisposable.add(this) }
