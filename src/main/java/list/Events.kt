package list

/**
 * The events a view model posts to its observers (see ItemEventObserver): a value, a loading
 * start, and an end without value, optionally with a message text or a string resource.
 */
class ValueEvent<out T>(val value: T) : ConsumableEvent<T>()

class LoadingEvent : ConsumableEvent<Nothing>()

class ErrorEvent(val text: String? = null, val count: Int? = null) : ConsumableEvent<Nothing>()

class ServerErrorEvent : ConsumableEvent<Nothing>()

class CompleteEvent : ConsumableEvent<Nothing>()
