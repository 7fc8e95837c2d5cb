package app.photo.files

import io.reactivex.Single
import logging.Logger2

/**
 * The handling every back-end call shares: a failure is logged and handed on to the subscriber.
 */
fun <T> Single<T>.withCommonHandling(): Single<T> = doOnError { Logger2.log(it) }
