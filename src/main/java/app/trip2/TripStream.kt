package app.trip2

import io.reactivex.Flowable

/**
 * Polls the upcoming trip and the trip list and emits each update result.
 */
interface TripStream {
    fun tripUpdates(): Flowable<Boolean>
}
