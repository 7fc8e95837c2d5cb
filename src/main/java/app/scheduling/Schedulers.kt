package app.scheduling

import app.photo.files.applySchedulers as ioToMain
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * The io-to-main scheduler helpers (app.photo.files) under the names the additionally screen uses.
 */
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = ioToMain()

fun <T : Any> Maybe<T>.applyMaybeSchedulers(): Maybe<T> = ioToMain()
