package qn

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** RxAndroid's AndroidSchedulers.mainThread() under the names the code uses. */
object MainThreadScheduler {
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()
}
