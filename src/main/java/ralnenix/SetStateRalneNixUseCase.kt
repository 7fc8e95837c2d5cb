package ralnenix

/** Stores a fast ride's search state as the app's fast-ride mode. */
interface SetStateRalneNixUseCase {
    fun setState(state: RideState, orderId: Long?)
}
