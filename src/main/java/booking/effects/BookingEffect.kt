/*
 * Closed set of one-shot booking effects, so a `when` over BookingEffect can be exhaustive; each
 * case carries only the values its handler needs.
 */
package booking.effects

import app.photo.files.TripSharedModel
import ru.belrolia.iwayapp.domain.model.book.book.RideAddressDetailsModel
import java.io.InputStream

internal sealed interface BookingEffect {
    /**
     * The error defaults to null, so this effect can be raised without a cause.
     */
    data class ShowError(val error: Throwable? = null) : BookingEffect
    data class ShowCanceledAlert(
        val isPenaltyCancel: Boolean,
        val startTime: String,
        val price: String
    ) : BookingEffect

    data class ShowCancelAlert(
        val isFreeCancel: Boolean,
        val isFullCostPenalty: Boolean,
        val startDate: String,
        val startTime: String,
        val price: String
    ) : BookingEffect

    data class ShareTrip(val tripSharedModel: TripSharedModel) : BookingEffect
    /**
     * The return address and return number are nullable, so an entry can carry the main ride
     * alone.
     */
    data class AddToCalendar(
        val mainAddressModel: RideAddressDetailsModel,
        val mainBookedNumber: String,
        val returnAddressModel: RideAddressDetailsModel?,
        val  returnBookedNumber: String?,
    ) : BookingEffect

    /**
     * Carries an InputStream rather than bytes, so its content can be read only once unless the
     * stream supports reset.
     */
    data class ShowAct(val data: InputStream) : BookingEffect
    data object DocumentsError : BookingEffect
    data class OpenVouchers(val urls: List<Pair<String, String>>) : BookingEffect
    data class OpenInBrowser(val url: String) : BookingEffect
}
