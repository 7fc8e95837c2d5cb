package app.flags

import io.reactivex.Observable
import po.b_2

class BooleanSignal : ObserveHistoryLayoutUseCase {

    private val subject = b_2.h<Boolean>()

    /**
     * Exposed as a plain Observable so that callers only see the read side of the subject.
     */
    private val observable: Observable<Boolean> = subject

    override fun emit(value: Boolean) = subject.onNext(value)

    override fun getObservable(): Observable<Boolean> = observable
}
