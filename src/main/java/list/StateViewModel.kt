/*
 * Keeps screen state in a StateFlow and one-off events in a SharedFlow, exposing read-only views
 * while subclasses write through setState and emitEvent.
 */
package list

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class StateViewModel<S : Any>(initialState: S) : ViewModel() {
    private val state = MutableStateFlow(initialState)
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never suspends or fails, and late collectors receive
     * only the newest event; clearEvent replaces it with null so that event is not replayed.
     */
    private val events: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    fun clearEvent() {
        emitEvent(null)
    }

    protected fun getState() = state.value
    protected val currentState: S get() = state.value
    protected fun emitEvent(event: Any?) {
        events.tryEmit(event)
    }
    protected fun setState(state: S) {
        this.state.value = state
    }

    val eventFlow: SharedFlow<Any?>
        get() = events.asSharedFlow()
    val stateFlow: StateFlow<S>
        get() = state.asStateFlow()
}
