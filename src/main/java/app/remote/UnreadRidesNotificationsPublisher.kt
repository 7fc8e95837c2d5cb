package app.remote

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Whether the rides notifications are open on screen: setEnabled publishes it, invoke() streams
 * it, the last value first.
 */
class UnreadRidesNotificationsPublisher : ObservableToggle {

    private val isOpen = BehaviorSubject.create<Boolean>()

    override fun setEnabled(enabled: Boolean) = isOpen.onNext(enabled)

    override fun invoke(): Observable<Boolean> = isOpen
}
