package app.livedata

/** The observer that unwraps a posted value event (list.DataObserver) under the name the address sheet imports. */
typealias DataObserver<T> = list.DataObserver<T>
