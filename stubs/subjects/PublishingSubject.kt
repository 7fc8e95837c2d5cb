/*
 * Hands each overridden Subject and Observer call to one PublishSubject; the private constructor
 * leaves create() as the only way to build one.
 */
package subjects

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** RxJava 2's PublishSubject under the name the code uses (it hands every call on to one). */
class PublishingSubject<T : Any> private constructor(private val subject: PublishSubject<T>) : Subject<T>() {

    override fun hasObservers(): Boolean = subject.hasObservers()

    override fun hasThrowable(): Boolean = subject.hasThrowable()

    override fun hasComplete(): Boolean = subject.hasComplete()

    override fun getThrowable(): Throwable? = subject.throwable

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)

    override fun onNext(t: T) = subject.onNext(t)

    override fun onError(e: Throwable) = subject.onError(e)

    override fun onComplete() = subject.onComplete()

    companion object {
        @JvmStatic
        fun <T : Any> create(): PublishingSubject<T> = PublishingSubject(PublishSubject.create())
    }
}
