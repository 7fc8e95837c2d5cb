package app.trips

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes the event stream of a view model with an ItemEventObserver.
 */
fun <T : Any> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
