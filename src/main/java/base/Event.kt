package base

/**
 * A one-time value posted through LiveData; the same event type as list.ValueEvent.
 */
typealias Event<T> = list.ValueEvent<T>
