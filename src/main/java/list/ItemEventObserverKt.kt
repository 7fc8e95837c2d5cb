package list

import androidx.lifecycle.Observer

/**
 * ItemEventObserver built from a lambda, for callers that write `ItemEventObserver { ... }`: the
 * value of each ValueEvent not yet handled goes to onValue once.
 */
@Suppress("FunctionName")
fun <T> ItemEventObserver(onValue: (T) -> Unit): Observer<ConsumableEvent<T>> {
    val observer = object : ItemEventObserver<T>() {
        override fun onData(data: T) = onValue(data)
    }
    return Observer { observer.onChanged(it) }
}
