package po

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** RxJava 2's io.reactivex.subjects.PublishSubject (a final class) under the name the code uses; it hands on to one. */
class b_2<T> private constructor(private val subject: PublishSubject<T>) : Subject<T>() {

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)

    override fun onNext(t: T & Any) = subject.onNext(t)

    override fun onError(e: Throwable) = subject.onError(e)

    override fun onComplete() = subject.onComplete()

    override fun hasObservers(): Boolean = subject.hasObservers()

    /** hasObservers(). */
    fun i(): Boolean = subject.hasObservers()

    override fun hasThrowable(): Boolean = subject.hasThrowable()

    override fun hasComplete(): Boolean = subject.hasComplete()

    override fun getThrowable(): Throwable? = subject.throwable

    companion object {
        /** PublishSubject.create(). */
        @JvmStatic
        fun <T> h(): b_2<T> = b_2(PublishSubject.create())
    }
}
