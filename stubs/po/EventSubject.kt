package po

import io.reactivex.subjects.PublishSubject

/** RxJava 2's PublishSubject.create() under the name the code uses. */
object EventSubject {
    @JvmStatic
    fun <T> create(): PublishSubject<T> = PublishSubject.create()
}
