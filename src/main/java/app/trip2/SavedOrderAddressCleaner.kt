/*
 * Clears the current user's cached saved order: both rides lose their finish point and extra
 * addresses, the return ride its start point too, and the main ride's start point only when asked;
 * the order is then saved back.
 */
package app.trip2

import app.usecase.TextSupplier
import di.providers.SaveOrderStore

class SavedOrderAddressCleaner(
        private val orderCache: SaveOrderStore,
        private val currentUserId: TextSupplier
) : AddressCleaner {
    override fun clearAddresses(clearStartPoint: Boolean) {
        // Nothing is cleared or saved when no order is cached for this user.
        orderCache.find(currentUserId())?.let { savedOrder ->
            if (clearStartPoint) {
                savedOrder.findAddressModel.mainRide.startPoint = null
            }
            savedOrder.findAddressModel.mainRide.finishPoint = null
            savedOrder.findAddressModel.mainRide.additionalAddress.clear()

            savedOrder.findAddressModel.returnRide.startPoint = null
            savedOrder.findAddressModel.returnRide.finishPoint = null
            savedOrder.findAddressModel.returnRide.additionalAddress.clear()

            orderCache.save(savedOrder)
        }
    }
}
