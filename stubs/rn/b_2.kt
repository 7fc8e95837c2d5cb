package rn

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** RxJava 2's Disposables under the name the code uses; b() is empty(). */
object b_2 {
    @JvmStatic
    fun b(): Disposable = Disposables.empty()
}
