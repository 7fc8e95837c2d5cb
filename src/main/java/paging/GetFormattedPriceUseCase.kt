package paging

import ru.belrolia.iwayapp.domain.model.trip.Point

/** Taps on a route row: its meeting point button and the row itself. */
interface GetFormattedPriceUseCase {
    fun onMeetingPointClick(meetingPoint: String?, tripId: Long)

    fun onLocationClick(location: Point)
}
