package list

import androidx.lifecycle.Observer

/**
 * Observer that hands each value to onDataChanged. A ConsumableEvent is unwrapped: the value of a
 * ValueEvent not yet handled is delivered once, other events are ignored.
 */
abstract class DataObserver<T> : Observer<Any?> {

    abstract fun onDataChanged(data: T)

    override fun onChanged(value: Any?) {
        if (value is ConsumableEvent<*>) {
            if (!value.isHandled && value is ValueEvent<*>) {
                value.isHandled = true
                @Suppress("UNCHECKED_CAST")
                onDataChanged(value.value as T)
            }
            return
        }
        @Suppress("UNCHECKED_CAST")
        onDataChanged(value as T)
    }
}
