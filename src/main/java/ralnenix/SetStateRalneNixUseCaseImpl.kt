/*
 * Maps a RideState to a stored mode: Loading and InProgress turn it ON with the order id, and
 * NotFound sets NOT_FOUND. DriverFound and None turn it OFF and drop the stored order request.
 */
package ralnenix

import app.dao.OrderRequestDao

class SetStateRalneNixUseCaseImpl(private val orderRequestResponseDao: OrderRequestDao, private val modeRalneNixUseCase: ModeRalneNixUseCase) : SetStateRalneNixUseCase {

    override fun setState(state: RideState, orderId: Long?)  {
        when (state) {
            RideState.Loading -> modeRalneNixUseCase.setMode(RalneNixMode.ON, orderId)
            is RideState.NotFound -> modeRalneNixUseCase.setMode(RalneNixMode.NOT_FOUND, orderId)
            is RideState.InProgress -> modeRalneNixUseCase.setMode(RalneNixMode.ON, orderId)
            RideState.DriverFound, is RideState.None -> {
                modeRalneNixUseCase.setMode(RalneNixMode.OFF)
                // The stored request is removed only when an id is known; all five RideState
                // subtypes are handled, so no else branch is needed.
                orderId?.let { orderId -> orderRequestResponseDao.deleteOrderRequest(orderId) }
            }
        }
    }
}
