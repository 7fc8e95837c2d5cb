package app.booking3

import app.photo.files.applySchedulers
import io.reactivex.Single

/** The login calls run on the io scheduler and report on the main thread. */
fun <T> Single<T>.applyLoginSchedulers(): Single<T> = applySchedulers()
