package o7

import androidx.paging.RemoteMediator

/**
 * androidx.paging.RemoteMediator under the name the code uses: a_2 is InitializeAction; b_2 is
 * MediatorResult (b_2.b_3 Success, b_2.a_2 Error), whose real result is b_2.result.
 */
abstract class z0_2<Key : Any, Value : Any> : RemoteMediator<Key, Value>() {
    typealias a_2 = RemoteMediator.InitializeAction

    sealed class b_2(val result: RemoteMediator.MediatorResult) {
        class b_3(endOfPaginationReached: Boolean) : b_2(RemoteMediator.MediatorResult.Success(endOfPaginationReached))

        class a_2(throwable: Throwable) : b_2(RemoteMediator.MediatorResult.Error(throwable))
    }
}
