/*
 * Returns true on the main looper. On any other thread it subscribes the observer, sends it an
 * IllegalStateException naming that thread, and returns false.
 */
package app.rxutil

import android.os.Looper
import io.reactivex.Observer

internal fun checkMainThread(observer: Observer<*>) : Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(rn.b_2.b())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was ${Thread.currentThread().name}"))
        return false
    }
     return true
}
