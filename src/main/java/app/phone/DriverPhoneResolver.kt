/*
 * Resolves a trip's phone as a Single, trying sources in a fixed order: a stored driver found by
 * driverId, then the custom driver when status is above 2, then the trip's dispatcherPhoneStr. The
 * last resort is a shareTrip request, after which the trip's dispatcher phone or
 * getDispatcherPhoneUseCase is used. Every returned phone passes through normalizePhone.
 */
package app.phone

import app.api.AppApi
import app.driver.DriverRepository
import app.photo.files.RxUtils
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.trip.Trip

class DriverPhoneResolver(
    private val driverRepository: DriverRepository,
    private val parseDispatcherPhoneUseCase: DispatcherPhoneParser,
    private val webServiceRepository: AppApi,
    private val getDispatcherPhoneUseCase: GetPhoneDispatcherUseCase
) : PhoneResolver {

    override fun resolvePhone(trip: Trip): Single<String> {
        driverRepository.getDriverById(trip.driverId)?.let { driver ->
            require(driver.isNotEmpty()) {
                "Save empty driver in database: $driver"
            }
            return Single.just(parseDispatcherPhoneUseCase.normalizePhone(driver.formattedPhone))
        }
        if (trip.status > 2 && trip.shouldUseCustomDriver()) {
            return Single.just(parseDispatcherPhoneUseCase.normalizePhone(trip.customDriver!!.phone!!))
        }
        if (!trip.dispatcherPhoneStr.isNullOrEmpty()) {
            return Single.just(parseDispatcherPhoneUseCase.normalizePhone(trip.dispatcherPhoneStr!!))
        }
        return RxUtils.applySingleSchedulers(
            RxUtils.applyRequestSchedulers(webServiceRepository.shareTrip(trip))
                .E()
                .flatMap {
                    if (!trip.dispatcherPhoneStr.isNullOrEmpty()) {
                        Single.just(parseDispatcherPhoneUseCase.normalizePhone(trip.dispatcherPhoneStr!!))
                    }
                    else Single.just(parseDispatcherPhoneUseCase.normalizePhone(getDispatcherPhoneUseCase()))
                }
        )
    }

}
