package no

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/*
 * RxKotlin's extensions (io.reactivex.rxkotlin) under the names the code uses: addTo and a()
 * are addTo; subscribeBy, l() (Observable) and k() (Single, Maybe) are subscribeBy. Some callers name
 * the error callback errors instead of onError (l() takes either name); subscribeObservable and
 * subscribeFlowable are subscribeBy too.
 */

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = rxAddTo(compositeDisposable)

fun Disposable.a(compositeDisposable: CompositeDisposable): Disposable = addTo(compositeDisposable)

fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)

fun <T : Any> Flowable<T>.subscribeBy(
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

/**
 * When both onError and errors are passed, only errors receives the error; onError serves only as
 * the default for errors.
 */
fun <T : Any> Observable<T>.l(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = {},
    errors: (Throwable) -> Unit = onError,
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(errors, onComplete, onNext)

fun <T : Any> Single<T>.k(
    onError: (Throwable) -> Unit = onErrorStub,
    onSuccess: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onSuccess)

/**
 * Unlike RxKotlin's subscribeBy for Maybe, this takes no onComplete, so a Maybe that completes
 * empty calls no passed callback.
 */
fun <T : Any> Maybe<T>.k(
    onError: (Throwable) -> Unit = onErrorStub,
    onSuccess: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onSuccess = onSuccess)

fun <T : Any> Observable<T>.subscribeObservable(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)

fun <T : Any> Flowable<T>.subscribeFlowable(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)
