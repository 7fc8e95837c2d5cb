package list

import androidx.lifecycle.Observer

/**
 * Observer of a LiveData of ConsumableEvent: hands each not yet handled ValueEvent's value to
 * onValueChanged once, and ignores the other events.
 */
interface LiveDataObserver<T> : Observer<ConsumableEvent<T>> {

    fun onValueChanged(value: T)

    override fun onChanged(value: ConsumableEvent<T>) {
        if (!value.isHandled && value is ValueEvent<T>) {
            value.isHandled = true
            onValueChanged(value.value)
        }
    }
}
