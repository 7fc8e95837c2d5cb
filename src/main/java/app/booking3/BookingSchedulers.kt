package app.booking3

import app.photo.files.applySchedulers
import io.reactivex.Flowable
import io.reactivex.Single

/** The booking calls run on the io scheduler and report on the main thread. */
fun <T> Single<T>.applyLoginSchedulers(): Single<T> = applySchedulers()

fun <T> Single<T>.applySingleSchedulers(): Single<T> = applySchedulers()

fun <T> Flowable<T>.applyFlowableSchedulers(): Flowable<T> = applySchedulers()
