package app.flags

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BooleanSignal : ObserveHistoryLayoutUseCase {

    /**
     * Starts with true, so that the history screen that subscribes loads at once.
     */
    private val subject = BehaviorSubject.createDefault(true)

    /**
     * Exposed as a plain Observable so that callers only see the read side of the subject.
     */
    private val observable: Observable<Boolean> = subject

    override fun emit(value: Boolean) = subject.onNext(value)

    override fun getObservable(): Observable<Boolean> = observable
}
