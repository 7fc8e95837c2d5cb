package app.trip3

import io.reactivex.Observable
import po.b_2

/**
 * Each execute() emits true to subscribers of the stream returned by invoke().
 */
class ResetSubject : ChatRtmLoginUseCase {

    private val subject: b_2<Boolean> = b_2.h()

    override fun execute() {
        subject.onNext(true)
    }

    override fun invoke(): Observable<Boolean> = subject

}
