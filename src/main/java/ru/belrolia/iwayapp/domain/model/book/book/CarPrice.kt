/*
 * Holds one priced car offer that Gson builds from snake_case JSON keys, plus a selection flag
 * that lives only in the app. The two lookup methods pick either the outbound or the return list
 * of additional services and scan it in order. Each returns the first entry that passes a check on
 * AdditionalService, or null when nothing matches or the list is empty.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import com.google.gson.annotations.SerializedName

data class CarPrice(
    @SerializedName("additional_service_info")
    val additionalServiceInfo: AdditionalServiceInfo,
    @SerializedName("allowable_subaddress")
    val allowableSubaddress: Int,
    @SerializedName("allowable_time")
    val allowableTime: Int,
    @SerializedName("blackout_date")
    val blackoutDate: List<Any>,
    @SerializedName("cancellation_time")
    val cancellationTime: Int,
    @SerializedName("car_class")
    val carClass: CarClass,
    @SerializedName("class_services")
    val classServices: List<ClassService>,
    val currency: String,
    @SerializedName("finish_place")
    val finishPlace: FinishPlace,
    @SerializedName("id_custom_price")
    val idCustomPrice: Any?,
    @SerializedName("minimum_duration")
    val minimumDuration: Int,
    @SerializedName("payed_road")
    val payedRoad: Boolean,
    val price: Double,
    @SerializedName("price_id")
    val priceId: Int,
    @SerializedName("price_rub")
    val priceRub: Double,
    @SerializedName("price_subaddress")
    val priceSubaddress: Double,
    @SerializedName("price_uid")
    val priceUid: String,
    @SerializedName("reverse_price")
    val reversePrice: ReversePrice,
    @SerializedName("service_id")
    val serviceId: Int,
    @SerializedName("start_place")
    val startPlace: StartPlace,
    val type: Int,
    @SerializedName("additional_services")
    val additionalServices: List<AdditionalService>,
    @SerializedName("additional_services_revert")
    val additionalServicesRevert: List<AdditionalService>,
    @SerializedName("service_provider")
    val serviceProvider: ServiceProvider,
    @SerializedName("flexible_tariff")
    val flexibleTariff: Boolean,
    @SerializedName("flexible_tariff_agreement")
    val flexibleTariffAgreement: Boolean,
    @SerializedName("travel_time")
    val travelTime: Long,
    @SerializedName("is_fast_ride")
    val isRalneNix: Boolean,
) {
    // Gson skips @Transient fields, so every parsed instance starts with false. Because the field
    // sits in the class body rather than the constructor, data-class equals, hashCode and copy
    // ignore it, and copy() resets it to false.
    @Transient
    var isSelected = false

    // Returns the first flexible-table service in list order and ignores later matches.
    // isRevertServices = true searches additionalServicesRevert instead of additionalServices.
    fun getFlexibleTableAdditionalServices(isRevertServices: Boolean = false): AdditionalService? {
        for (service in if (isRevertServices) additionalServicesRevert else additionalServices) {
            if (service.isFlexibleTableService()) return service
        }
        return null
    }

    // Works the same way with isToolRoadService. For example, with isRevertServices = true and an
    // empty revert list, the result is null even if the outbound list has a match.
    fun getToolRoadAdditionalServices(isRevertServices: Boolean = false): AdditionalService? {
        for (service in if (isRevertServices) additionalServicesRevert else additionalServices) {
            if (service.isToolRoadService()) return service
        }
        return null
    }
}
