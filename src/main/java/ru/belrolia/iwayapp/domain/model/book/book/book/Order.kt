package ru.belrolia.iwayapp.domain.model.book.book.book

import uh.c_2
import ru.belrolia.iwayapp.domain.model.book.book.book.AdditionalService

/**
 * hash, platform and isRalneNix have defaults, so callers may leave them out. Nothing here ties
 * passengersNumber, childrenAmount, adultsAmount and passengers.size together, so callers must
 * keep these counts consistent.
 */
data class Order(
    @c_2("additional_address")
    val additionalAddress: Boolean,
    @c_2("additional_locations")
    val additionalLocations: List<Location>,
    val comment: String,
    @c_2("internal_number")
    val internalNumber: String?,
    val currency: String,
    @c_2("finish_location")
    val finishLocation: FinishLocation,
    val hash: String = "",
    val lang: String,
    val passengers: List<Passenger>,
    @c_2("passengers_number")
    val passengersNumber: Int,
    val platform: Int = 1,
    @c_2("price_id")
    val priceId: Int,
    @c_2("start_location")
    val startLocation: StartLocation,
    @c_2("text_tablet")
    val textTablet: String,
    @c_2("user_id")
    val userId: String,
    val viewers: List<String>,
    @c_2("additional_services")
    val additionalServices: List<AdditionalService>,
    @c_2("flexible_tariff")
    val flexibleTariff: Boolean,
    @c_2("flexible_tariff_agreement")
    val flexibleTariffAgreement: Boolean,
    @c_2("children_amount")
    val childrenAmount: Int,
    @c_2("adults_amount")
    val adultsAmount: Int,
    @c_2("cost_center")
    val costCenter: String,
    @c_2("is_fast_ride")
    val isRalneNix: Boolean = false
)
