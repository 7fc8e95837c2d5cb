package oo

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava 2's Schedulers.io() under the names the code uses. */
object SchedulerProvider {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun background(): Scheduler = Schedulers.io()
}
