package di.providers

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The current user's name: the login screens accept it, and the screens that show it observe it,
 * the last name first.
 */
class ProvidedInstance : ObservableSink {
    private val names = BehaviorSubject.create<String>()

    override fun accept(str: String) = names.onNext(str)

    override fun getObservable(): Observable<String> = names
}
