package app.phone

import ru.belrolia.iwayapp.domain.model.trip.Point

/**
 * The dispatcher phone: the one for the current network country, or the one for a point.
 */
interface GetPhoneDispatcherUseCase {
    operator fun invoke(): String

    fun getPhoneForPoint(point: Point): String
}
