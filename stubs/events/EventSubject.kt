package events

import io.reactivex.subjects.PublishSubject

/** RxJava 2's PublishSubject.create() under the name the code uses; without a type it is one of Any. */
object EventSubject {
    @JvmStatic
    fun <T> create(): PublishSubject<T> = PublishSubject.create()

    @JvmStatic
    @JvmName("createAny")
    fun create(): PublishSubject<Any> = PublishSubject.create()
}
