package qn

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** RxAndroid's AndroidSchedulers under the name the code uses. */
object a_2 {
    /** AndroidSchedulers.mainThread(). */
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
