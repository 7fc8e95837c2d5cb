package list

import androidx.lifecycle.Observer
import errors.IllegalEventException

abstract class ItemEventObserver : Observer<Any> {
    override fun onChanged(item: Any) {
        // Any value that is not a ConsumableEvent throws ClassCastException here.
        handleEvent(item as ConsumableEvent)
    }

    open fun handleEvent(item: ConsumableEvent) {
        // The event is marked before dispatch, so it is delivered once even if observed again.
        if (!item.isHandled) {
            item.isHandled = true

            when (item) {
                is ValueEvent -> {
                    onFlag(false)
                    onPayload(item.value)
                }
                is TitledItem -> {
                    onFlag(false)
                    onText(item.text)
                    item.count?.let { onNumber(it) }
                }
                is LoadingEvent -> onFlag(true)
                is ErrorEvent -> {
                    onFlag(false)
                    onReset()
                }
                else -> throw IllegalEventException()
            }
        }
    }

    open fun onReset() {
        // optional
    }

    open fun onPayload(payload: Any?) {
        // optional
    }

    open fun onFlag(flag: Boolean) {
        // optional
    }

    open fun onText(text: String?) {
        // optional
    }

    open fun onNumber(count: Int) {
        // optional
    }
}
