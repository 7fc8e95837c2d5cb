/*
 * Each function hands its stream and callbacks straight to RxKotlin's addTo or subscribeBy;
 * callbacks left out default to doing nothing, apart from onError, which defaults to
 * no.onErrorStub.
 */
package app.booking3

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import no.onErrorStub
import io.reactivex.rxkotlin.addTo as rxAddTo
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/** RxKotlin's addTo and subscribeBy (io.reactivex.rxkotlin) under the names the code uses. */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = rxAddTo(compositeDisposable)

fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)

fun <T : Any> Single<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onSuccess: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onSuccess)

fun <T : Any> Maybe<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = {},
    onSuccess: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onSuccess)

fun Completable.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete)

/** subscribeBy under the names the offers list calls it by, for each kind of stream. */
fun <T : Any> Observable<T>.subscribeObservable(onError: (Throwable) -> Unit = onErrorStub, onNext: (T) -> Unit = {}): Disposable =
    rxSubscribeBy(onError = onError, onNext = onNext)

fun <T : Any> Single<T>.subscribeSingle(onError: (Throwable) -> Unit = onErrorStub, onSuccess: (T) -> Unit = {}): Disposable =
    rxSubscribeBy(onError, onSuccess)

fun <T : Any> io.reactivex.Flowable<T>.subscribeStream(onError: (Throwable) -> Unit = onErrorStub, onNext: (T) -> Unit = {}): Disposable =
    rxSubscribeBy(onError = onError, onNext = onNext)
