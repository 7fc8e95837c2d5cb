package ralnenix

import io.reactivex.Single

/** The state of a fast ride's car search, from the order at the back end. */
interface RideStateUseCase {
    fun fetchState(id: Long?): Single<RideState>
}
