package app.photo.files

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/*
 * Streams made safe for the screen: work on the io scheduler, results on the main thread.
 */

fun <T : Any> Maybe<T>.toSafeMaybe(): Maybe<T> = subscribeOnIoMaybe().observeOnMainMaybe()

fun <T : Any> Observable<T>.toSafeObservable(): Observable<T> = subscribeOnIoObservable().observeOnMainObservable()

fun <T> Single<T>.toSafeSingle(): Single<T> = subscribeOnIoSingle().observeOnMainSingle()
