package app.booking.usecase

import ru.belrolia.iwayapp.domain.model.book.book.CarPrice
import ru.belrolia.iwayapp.domain.model.book.book.book.AdditionalService

/**
 * Builds service ids in a fixed order: sign service, toll road service, then child services. A
 * requested sign or toll road service that the price does not offer is skipped. Child ids pass
 * through unchanged, including any duplicates.
 */
class GetFlexibleServicesUseCaseImpl : GetFlexibleServicesUseCase {

    /**
     * Получает список дополнительных услуг на основе переданных параметров.
     *
     * @param carPrice объект с ценой и доп. услугами для поездки
     * @param withFlexibleTable добавить услугу встречи с табличкой
     * @param withToolRoad добавить услугу платной дороги
     * @param listChildrenId список id детских услуг
     * @return Список дополнительных услуг.
     */
    override fun getAdditionalServices(
            carPrice: CarPrice,
            withFlexibleTable: Boolean,
            withToolRoad: Boolean,
            listChildrenId: List<Int>,
            isReturnTrip: Boolean
    ): List<AdditionalService> {
        val result = mutableListOf<AdditionalService>()
        if (withFlexibleTable) {
            // isReturnTrip selects which of the price's service variants is looked up.
            carPrice.getFlexibleTableAdditionalServices(isReturnTrip)?.let {
                result.add(AdditionalService(it.id))
            }
        }
        if (withToolRoad) {
            carPrice.getToolRoadAdditionalServices(isReturnTrip)?.let {
                result.add(AdditionalService(it.id))
            }
        }
        listChildrenId.forEach {
            result.add(AdditionalService(it))
        }
        return result
    }
}
