/*
 * The default onError callbacks here rethrow the error, unlike RxKotlin's subscribeBy, whose
 * default passes it to RxJavaPlugins.onError as an OnErrorNotImplementedException.
 */
package reactive

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo
import no.subscribeBy as rxSubscribeBy

/*
 * RxKotlin's subscribeBy (through stubs/no) and addTo under the package the selderex classes import.
 */

fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = { throw it },
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)

fun <T : Any> Flowable<T>.subscribeBy(
    onError: (Throwable) -> Unit = { throw it },
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)

fun <T : Any> Single<T>.subscribeBy(
    onError: (Throwable) -> Unit = { throw it },
    onSuccess: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onSuccess)

fun <T : Any> Maybe<T>.subscribeBy(
    onError: (Throwable) -> Unit = { throw it },
    onComplete: () -> Unit = {},
    onSuccess: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onSuccess)

fun Completable.subscribeBy(
    onError: (Throwable) -> Unit = { throw it },
    onComplete: () -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete)

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = rxAddTo(compositeDisposable)
