package app.remote

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Whether the rides notifications tab is open: the main screen sets it as tabs change and the
 * notifications screens observe it. One instance is shared (SingletonFactory).
 */
class UnreadRidesNotificationsPublisher : ObservableToggle {
    private val open = BehaviorSubject.createDefault(false)

    override fun setEnabled(enabled: Boolean) {
        open.onNext(enabled)
    }

    override fun invoke(): Observable<Boolean> = open
}
