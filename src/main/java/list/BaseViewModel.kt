/*
 * ViewModel base that reacts to a Lifecycle once observeLifecycle is called, and disposes its
 * DisposableBag when cleared.
 */
package list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import disposable.DisposableBag

abstract class BaseViewModel : ViewModel(), LifecycleObserver {
    private var firstStart: Boolean = true
    val disposables = DisposableBag()

    /**
     * None of the annotated hooks below runs until this registration is made.
     */
    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        // The first ON_START passes true and every later one passes false, since the flag is
        // cleared right after.
        onActiveChanged(firstStart)
        firstStart = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    open fun onActiveChanged(active: Boolean) {
    }

    open fun onBackPressed() {
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
