/*
 * Unpacks ConsumableEvent values from LiveData into callbacks. Each event is dispatched at most
 * once, and its kind picks which hooks run: the loading flag, payload, text, count or reset. The
 * grouped hooks fan out to several no-op methods that subclasses override.
 */
package list

import androidx.lifecycle.Observer
import errors.IllegalEventException

abstract class ItemEventObserver<T> : Observer<Any> {
    override fun onChanged(item: Any) {
        handleEvent(item as ConsumableEvent<*>)
    }

    open fun handleEvent(item: ConsumableEvent<*>) {
        if (!item.isHandled) {
            // The event is marked before dispatch, so a redelivered event, such as one replayed on
            // re-observation, is ignored, and a callback that throws still leaves it handled.
            item.isHandled = true

            // Only LoadingEvent sets the flag to true; every other kind clears it first. An
            // ErrorEvent with text and count calls onText, onNumber and then onReset, and any
            // unlisted subclass throws IllegalEventException.
            when (item) {
                is ValueEvent<*> -> {
                    onFlag(false)
                    @Suppress("UNCHECKED_CAST")
                    onPayload(item.value as T)
                }
                is TitledItem -> {
                    onFlag(false)
                    onText(item.text)
                    item.count?.let { onNumber(it) }
                }
                is LoadingEvent -> onFlag(true)
                is ErrorEvent -> {
                    onFlag(false)
                    item.text?.let { onText(it) }
                    item.count?.let { onNumber(it) }
                    onReset()
                }
                else -> throw IllegalEventException()
            }
        }
    }

    open fun onReset() {
        // optional
        onEvent()
        onEmpty()
    }

    open fun onPayload(payload: T) {
        // The callers know the value under several names; each one gets it.
        onData(payload)
        onValue(payload)
        onEvent(payload)
        onItem(payload)
        onSuccess(payload)
    }

    open fun onData(data: T) {}
    open fun onValue(data: T) {}
    open fun onEvent(data: T) {}
    open fun onItem(data: T) {}
    open fun onSuccess(data: T) {}
    open fun onEvent() {}
    open fun onEmpty() {}
    open fun onState(state: Boolean) {}
    open fun onLoading(loading: Boolean) {}

    open fun onFlag(flag: Boolean) {
        // optional
        onState(flag)
        onLoading(flag)
    }

    open fun onText(text: String?) {
        // optional
    }

    open fun onNumber(count: Int) {
        // optional
    }
}
