/*
 * Sends the first passenger's name and email from an order to the server, but only when the caller
 * allows it, the user id equals the literal checked, and the stored name or email is empty.
 */
package app.booking

import app.api.AppApi
import app.prefs.AppPreferences
import logging.Logger2
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest

class PassengerNameUpdater(
    private val webServiceRepository: AppApi,
) : UpdateUnAuthorizedUserUseCase {

    override fun update(userId: String, orderRequest: OrderRequest, shouldUpdate: Boolean) {
        if (userId == "1859" && shouldUpdate && (AppPreferences.personName.isEmpty() || AppPreferences.email.isEmpty())) {
            try {
                // first() throws on an empty trip or passenger list, and the catch below logs that
                // instead of propagating it; the subscription is not kept, so the request is
                // fire-and-forget.
                webServiceRepository.changePersonName(orderRequest.trips.first().passengers.first().name, orderRequest.trips.first().passengers.first().email).subscribe({ }, { Logger2.d(it) })
            } catch (e: Throwable) {
                Logger2.d(e)
            }
        }
    }
}
