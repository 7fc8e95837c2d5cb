/*
 * Supplies dispatcher phones through a new PhoneCountryResolver on each call: invoke returns
 * getNetworkDispatcherPhone, and getPhoneForPoint returns getLocationDispatcherPhone for the
 * point.
 */
package app.phone

import android.content.Context
import app.common.PhoneCountryResolver
import ru.belrolia.iwayapp.domain.model.trip.Point

class ContextPhoneProvider(
    private val context: Context
) : GetPhoneDispatcherUseCase {

    override fun invoke(): String =
        PhoneCountryResolver(context).getNetworkDispatcherPhone()

    override fun getPhoneForPoint(point: Point): String =
        PhoneCountryResolver(context).getLocationDispatcherPhone(point)
}
