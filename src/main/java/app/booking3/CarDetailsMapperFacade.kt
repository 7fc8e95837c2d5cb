package app.booking3

import android.content.Context
import ru.belrolia.iwayapp.domain.model.car.CarDetails

/**
 * The CarDetailsMapper.kt mapping under the object name its callers use.
 */
object CarDetailsMapper {
    @JvmStatic
    fun toCarDetails(
        item: BookFindCarPriceModel,
        context: Context,
        isPriceInexact: Boolean,
        selectedAdditionalAddressCount: Int
    ): CarDetails = item.toCarDetails(context, isPriceInexact, selectedAdditionalAddressCount)
}
