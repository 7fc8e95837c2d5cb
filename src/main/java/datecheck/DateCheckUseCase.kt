package datecheck

import io.reactivex.Single

/**
 * Checks a ride's date and time (and departure date and time) for the chosen tariff.
 */
interface DateCheckUseCase {
    fun check(
        dateTime: Pair<String, String>,
        departureDateTime: Pair<String, String>,
        startPlaceType: Int,
        finishPlaceType: Int,
        priceId: Int,
        userId: String,
        isRalneNix: Boolean
    ): Single<DateCheckResult>
}
