package app.rx

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/*
 * RxKotlin's addTo and subscribeBy(onNext) under the package and names the additionally screen imports.
 */

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = rxAddTo(compositeDisposable)

fun <T : Any> Observable<T>.subscribeOnNext(onNext: (T) -> Unit): Disposable = rxSubscribeBy(onNext = onNext)
