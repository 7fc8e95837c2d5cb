/*
 * Reports 0 when the trip repository currently returns a trip and -1 when it returns null. It
 * reads the repository again on every invoke call.
 */
package app.trip3

import android.content.Context
import app.driver.TripRepository

class TripStatusProvider(
    private val context: Context,
    private val tripRepository: TripRepository
) : TripStatusSource {

    override fun invoke(): Int {
        val activeTrip = tripRepository.getTrip()
        if (activeTrip != null) {
            return 0
        }
        return -1
    }

}
