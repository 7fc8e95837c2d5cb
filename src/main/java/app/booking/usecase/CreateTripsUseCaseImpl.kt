/*
 * Builds the trip orders for one booking from the address, passenger, extras and payment models.
 * The main ride always gives one order. A second order for the return ride is added only when
 * RalneNix is off, the return ride is enabled and its price is known. Passengers, viewer phones
 * and additional-service IDs come from the three injected use cases, and the currency comes from
 * the settings region tag. Each ride's price decides which optional fields (flight, terminal,
 * train, sign text, services) are filled; the rest get null or an empty string. A missing return
 * price is logged to CrashReporter, and the list then holds only the main order.
 */
package app.booking.usecase

import app.photo.files.defaultLanguage
import app.phone.GetViewerUseCase
import app.platform.CrashReporter
import app.prefs.AppSettings
import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressModel
import ru.belrolia.iwayapp.domain.model.book.book.PaymentModel
import ru.belrolia.iwayapp.domain.model.book.book.RideAddressDetailsModel
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel
import ru.belrolia.iwayapp.domain.model.book.book.book.FinishLocation
import ru.belrolia.iwayapp.domain.model.book.book.book.Location
import ru.belrolia.iwayapp.domain.model.book.book.book.Order
import ru.belrolia.iwayapp.domain.model.book.book.book.StartLocation
import ru.belrolia.iwayapp.domain.model.book.book.finishPlaceIsAirport
import ru.belrolia.iwayapp.domain.model.book.book.startPlaceIsAirport
import ru.belrolia.iwayapp.domain.model.book.book.startPlaceIsTrain

/**
 * Holds only the injected collaborators and keeps no state between calls, so each createOrders
 * call builds new Order objects.
 */
internal class CreateTripsUseCaseImpl(
        private val preferenceWrapper: AppSettings,
        private val getFlexibleServicesUseCase: GetFlexibleServicesUseCase,
        private val getPassengersUseCase: GetPassengersUseCase,
        private val getViewerUseCase: GetViewerUseCase
) : CreateTripsUseCase {

    /** Возвращает дату и время отправления, разделённые пробелом.
     *
     * Если дата или время не указаны или дата отправления не выбрана, возвращает null
     *
     * @param model данные по адресам для создаваемой поездки.
     * @return строка даты и времени отправления или null.
     */
    private fun formatDepartureDateTime(model: RideAddressDetailsModel): String? {

        // For example, dateDeparture "D" and timeDeparture "T" with isDepartureDate true give "D
        // T". Only empty strings are rejected; a blank string such as " " still passes.
        return if (model.dateDeparture.isNotEmpty() && model.timeDeparture.isNotEmpty() && model.isDepartureDate) {
            "${model.dateDeparture} ${model.timeDeparture}"
        } else {
            // A null here leaves the finish location's time empty for that ride.
            null
        }

    }

    /**
     * @param passengersModel модель выбора пассажиров для основной и возвратной поездок
     * @param additionallyModel модель с дополнительной информациеё для основной и возвратной поездок
     *
     * @return список заказов поездок для основной поездки и возвратной, если она включена и не является быстрым заказом.
     */
    override fun createOrders(
            findAddressModel: FindAddressModel,
            passengersModel: SelectPassengersModel,
            additionallyModel: AdditionallyModel,
            paymentModel: PaymentModel
    ): List<Order> {

        // The main trip's price drives the flags below, the services and the rate. A null price
        // gives flexible false, no sign, no services and rate -1.
        val priceTrip = findAddressModel.mainRide.currentPrice

        // A null price counts as not flexible. This flag is also read later to choose the return
        // order's sign text.
        val isFlexiblePrice = priceTrip?.flexibleTariff == true

        // A sign counts only when the main price's car class offers a meeting with a table; a null
        // price or car class gives false.
        val isWithSign = priceTrip?.carClass?.meetingWithTable == true

        // The greeting name is taken only while the main ride's greeting switch is on; otherwise
        // it is "". When the main price is not flexible, the return order reuses this value.
        val firstPassengerForTable = if (additionallyModel.mainRideDetails.stateGreetingSwitch) {
            additionallyModel.mainRideDetails.firstPassengerForTable
        } else {
            ""
        }

        // The main order always goes in first and the optional return order second, so index 0 is
        // always the main trip.
        val listTrip: MutableList<Order> = mutableListOf()

        // The main order reads every field from mainRide and copes with a missing price: priceId
        // becomes -1, services become an empty list and all airport and train fields become null.
        // The start time is always "date time", with no empty check, unlike the finish time.
        val mainTrip = Order(
                additionalAddress = additionallyModel.stateSwitchAdditionalAddress,
                additionalLocations = findAddressModel.mainRide.additionalAddress.map {
                    // Intermediate stops keep the order in which they were entered, each mapped to
                    // address, coordinates and place ID.
                    Location(
                            it.fullAddress, it.location,
                            it.placeId
                    )
                },
                comment = additionallyModel.notes,
                internalNumber = additionallyModel.internalNumberString,
                currency = preferenceWrapper.regionTag,
                finishLocation = FinishLocation(
                        address = findAddressModel.mainRide.finishPoint?.fullAddress
                                ?: "",
                        location = findAddressModel.mainRide.locationFinishPlace,
                        placeId = findAddressModel.mainRide.finishPoint?.placeId ?: "",
                        terminalNumber = if (priceTrip?.finishPlaceIsAirport == true) {
                            // The departure terminal is sent only when the price marks the finish
                            // place as an airport.
                            findAddressModel.mainRide.departureTerminalNumber
                        } else {
                            // Null here, and in the branches below, means the field does not apply
                            // to that place type.
                            null
                        },
                        time = formatDepartureDateTime(findAddressModel.mainRide)
                ),
                hash = if (!findAddressModel.isRalneNixEnabled) paymentModel.promoCode else "",
                lang = defaultLanguage(""),
                passengers = getPassengersUseCase.getPassengers(passengersModel),
                passengersNumber = passengersModel.countPassenger + passengersModel.countChildren,
                priceId = priceTrip?.priceId ?: -1,
                startLocation = StartLocation(
                        address = findAddressModel.mainRide.startPoint?.fullAddress ?: "",
                        location = findAddressModel.mainRide.locationStartPlace,
                        placeId = findAddressModel.mainRide.startPoint?.placeId ?: "",
                        time = "${findAddressModel.mainRide.date} ${findAddressModel.mainRide.time}",
                        flightNumber = if (priceTrip?.startPlaceIsAirport == true) {
                            // The flight number and start terminal are sent only when the price
                            // marks the start place as an airport.
                            findAddressModel.mainRide.flightNumber
                        } else {
                            null
                        },
                        terminalNumber = if (priceTrip?.startPlaceIsAirport == true) {
                            findAddressModel.mainRide.terminalNumber
                        } else {
                            null
                        },
                        trainCarriageNumber = if (priceTrip?.startPlaceIsTrain == true) {
                            // The carriage and train numbers are sent only when the price marks
                            // the start place as a train station.
                            findAddressModel.mainRide.trainCarriageNumber
                        } else {
                            null
                        },
                        trainNumber = if (priceTrip?.startPlaceIsTrain == true) {
                            findAddressModel.mainRide.trainNumber
                        } else {
                            null
                        },
                ),
                textTablet = if (isWithSign) firstPassengerForTable else "",
                userId = findAddressModel.userId,
                viewers = getViewerUseCase.splitPhones(additionallyModel),
                additionalServices = priceTrip?.let {
                    // The sign service is requested only when the car class offers a table and the
                    // greeting switch is on. Children's service IDs come from the main ride's
                    // passenger details.
                    getFlexibleServicesUseCase.getAdditionalServices(
                            it,
                            isWithSign && additionallyModel.mainRideDetails.stateGreetingSwitch,
                            additionallyModel.stateToolRoadSwitch,
                            passengersModel.mainDetailsModel.childrenIdsList
                    )
                } ?: emptyList(),
                flexibleTariff = isFlexiblePrice,
                flexibleTariffAgreement = priceTrip?.flexibleTariffAgreement ?: false,
                childrenAmount = passengersModel.countChildren,
                adultsAmount = passengersModel.countPassenger,
                costCenter = if (additionallyModel.costCenterControl > 0) additionallyModel.costCenterString else "",
                isRalneNix = findAddressModel.isRalneNixEnabled
        )

        // Added unconditionally, so the returned list is never empty.
        listTrip.add(mainTrip)

        // A RalneNix order never gets a return trip, and its main order also goes out without the
        // promo code.
        if (!findAddressModel.isRalneNixEnabled) {
            // Если быстрый заказ не включён и есть поездка в обе стороны
            if (findAddressModel.isReturnRideEnable) {
                // Если возвратная поездка не пустая
                findAddressModel.returnRide.currentPrice
                        ?.let { priceReturnTrip ->

                            val isWithSignReturn = priceReturnTrip.carClass.meetingWithTable

                            // Mirrors the main order but reads returnRide. The price is non-null
                            // here, so priceId, the flexible flags and the services come straight
                            // from it with no fallbacks. The promo code is always sent.
                            val returnTrip = Order(
                                    additionalAddress = additionallyModel.stateSwitchAdditionalAddress,
                                    // Для обратной поездки промежуточные точки идут в обратном порядке
                                    additionalLocations = findAddressModel.mainRide.additionalAddress.reversed().map {
                                        // The return trip passes the main ride's intermediate
                                        // stops in reverse order. For example, stops A then B on
                                        // the way out become B then A on the way back.
                                        Location(
                                                it.fullAddress, it.location,
                                                it.placeId
                                        )
                                    },
                                    comment = additionallyModel.notes,
                                    internalNumber = additionallyModel.internalNumberString,
                                    currency = preferenceWrapper.regionTag,
                                    finishLocation = FinishLocation(
                                            address = findAddressModel.returnRide.finishPoint?.fullAddress
                                                    ?: "",
                                            location = findAddressModel.returnRide.locationFinishPlace,
                                            placeId = findAddressModel.returnRide.finishPoint?.placeId
                                                    ?: "",
                                            terminalNumber = if (priceReturnTrip.finishPlaceIsAirport) {
                                                // The same place-type rules as the main order apply,
                                                // but they are checked against the return price and
                                                // filled from returnRide's own flight, terminal and
                                                // train fields.
                                                findAddressModel.returnRide.departureTerminalNumber
                                            } else {
                                                null
                                            },
                                            time = formatDepartureDateTime(findAddressModel.returnRide)
                                    ),
                                    hash = paymentModel.promoCode,
                                    lang = defaultLanguage(""),
                                    passengers = getPassengersUseCase.getPassengers(passengersModel),
                                    passengersNumber = passengersModel.countPassenger + passengersModel.countChildren,
                                    priceId = priceReturnTrip.priceId,
                                    startLocation = StartLocation(
                                            address = findAddressModel.returnRide.startPoint?.fullAddress
                                                    ?: "",
                                            location = findAddressModel.returnRide.locationStartPlace,
                                            placeId = findAddressModel.returnRide.startPoint?.placeId
                                                    ?: "",
                                            time = "${findAddressModel.returnRide.date} ${findAddressModel.returnRide.time}",
                                            flightNumber = if (priceReturnTrip.startPlaceIsAirport) {
                                                findAddressModel.returnRide.flightNumber
                                            } else {
                                                null
                                            },
                                            terminalNumber = if (priceReturnTrip.startPlaceIsAirport) {
                                                findAddressModel.returnRide.terminalNumber
                                            } else {
                                                null
                                            },
                                            trainCarriageNumber = if (priceReturnTrip.startPlaceIsTrain) {
                                                findAddressModel.returnRide.trainCarriageNumber
                                            } else {
                                                null
                                            },
                                            trainNumber = if (priceReturnTrip.startPlaceIsTrain) {
                                                findAddressModel.returnRide.trainNumber
                                            } else {
                                                null
                                            },
                                    ),
                                    textTablet = if (isWithSignReturn && additionallyModel.returnRideDetails.stateGreetingSwitch) {
                                        // The sign text needs both a table in the return car class
                                        // and the return greeting switch on. If the main price is
                                        // not flexible, the main ride's name is used, which is ""
                                        // when the main greeting switch was off. If the main price
                                        // is flexible, the return ride's own name is used.
                                        if (!isFlexiblePrice) {
                                            firstPassengerForTable
                                        } else {
                                            additionallyModel.returnRideDetails.firstPassengerForTable
                                        }
                                    } else {
                                        ""
                                    },
                                    userId = findAddressModel.userId,
                                    viewers = getViewerUseCase.splitPhones(additionallyModel),
                                    additionalServices = getFlexibleServicesUseCase.getAdditionalServices(
                                            priceReturnTrip,
                                            isWithSignReturn && additionallyModel.returnRideDetails.stateGreetingSwitch,
                                            additionallyModel.stateToolRoadSwitch,
                                            passengersModel.returnDetailsModel.childrenIdsList
                                    ),
                                    flexibleTariff = priceReturnTrip.flexibleTariff,
                                    flexibleTariffAgreement = priceReturnTrip.flexibleTariffAgreement,
                                    childrenAmount = passengersModel.countChildren,
                                    adultsAmount = passengersModel.countPassenger,
                                    costCenter = if (additionallyModel.costCenterControl > 0) additionallyModel.costCenterString else ""
                            )

                            // Added only on this path, which makes the list two long.
                            listTrip.add(returnTrip)

                        }
                        ?: run {
                            // Если цена возвратной поездки не пришла – сообщаем об этом
                            val unknownDataMsg =
                                    "${CreateTripsUseCase::class.simpleName} - return price is null"

                            // This only logs the message "CreateTripsUseCase - return price is
                            // null" and throws nothing. The caller still receives the main order
                            // alone.
                            CrashReporter.logMessage(unknownDataMsg)
                        }
            }
        }

        // Holds one order, or two when a priced return trip was built.
        return listTrip

    }

}
