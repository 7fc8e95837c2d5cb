package app.rx.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** RxAndroid's AndroidSchedulers.mainThread() under the name the code uses. */
object MainThreadScheduler {
    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()
}
