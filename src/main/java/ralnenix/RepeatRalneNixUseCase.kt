package ralnenix

import io.reactivex.Single

/** Books a fast ride again from the stored request of an earlier one. */
interface RepeatRalneNixUseCase {
    fun repeatRalneNix(repeatId: Long, uuid: String): Single<RepeatResult>
}
