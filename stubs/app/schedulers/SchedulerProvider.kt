package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava 2's Schedulers.io() under the name the code uses. */
object SchedulerProvider {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
