package oo

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava 2's Schedulers under the name the code uses. */
object a_2 {
    /** Schedulers.computation(). */
    @JvmStatic
    fun a(): Scheduler = Schedulers.computation()

    /** Schedulers.io(). */
    @JvmStatic
    fun c(): Scheduler = Schedulers.io()
}
