/*
 * Kotlin extensions move RxJava sources onto SchedulerProvider's IO scheduler for subscription and
 * deliver their results on the main-thread scheduler. The helpers come in pairs per stream type,
 * and composeIoToMain combines both steps for Single.
 */
package app.photo.files

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import mainthread.MainThreadScheduler
import schedulers.SchedulerProvider

/**
 * Utils for Rx
 */

fun <T> justFlowable(item: T): Flowable<T> = Flowable.just(item)

fun <T> Flowable<T>.subscribeOnIoFlowable(): Flowable<T> =
    subscribeOn(SchedulerProvider.io())

fun <T> Flowable<T>.observeOnMainFlowable(): Flowable<T> =
    observeOn(MainThreadScheduler.mainThread())

fun <T : Any> Observable<T>.subscribeOnIoObservable(): Observable<T> =
    subscribeOn(SchedulerProvider.io())

fun <T : Any> Observable<T>.observeOnMainObservable(): Observable<T> =
    observeOn(MainThreadScheduler.mainThread())

/**
 * Emits a value only after debounceMillis of silence: "a" then "ab" within 300 ms yields only
 * "ab". Debounce emits on a computation scheduler, so results are moved back to the main thread.
 */
fun Observable<CharSequence>.debounceObservable(debounceMillis: Long = 300) = this
    .debounce(debounceMillis, TimeUnit.MILLISECONDS)
    .observeOnMainObservable()

fun <T : Any> Maybe<T>.subscribeOnIoMaybe(): Maybe<T> = subscribeOn(SchedulerProvider.io())
fun <T : Any> Maybe<T>.observeOnMainMaybe(): Maybe<T> = observeOn(MainThreadScheduler.mainThread())

fun <T> Single<T>.subscribeOnIoSingle(): Single<T> = this.subscribeOn(SchedulerProvider.io())
fun <T> Single<T>.observeOnMainSingle(): Single<T> = observeOn(MainThreadScheduler.mainThread())
fun Completable.observeOnMain(): Completable = observeOn(MainThreadScheduler.mainThread())

/**
 * subscribeOn runs the upstream work on IO wherever it appears in the chain, while observeOn moves
 * only the emissions below it to the main thread.
 */
fun <T : Any> Single<T>.composeIoToMain(): Single<T> =
    compose { upstream -> upstream.subscribeOn(SchedulerProvider.io()).observeOn(MainThreadScheduler.mainThread()) }
