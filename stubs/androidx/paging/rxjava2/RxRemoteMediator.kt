// Stand-in for androidx.paging:paging-rxjava2, which the registry does not serve at the versions
// that match paging 3.3.6: written from the app's calls on paging-common and kotlinx-coroutines-rx2. A RemoteMediator whose load and initialize answer with Singles.
package androidx.paging.rxjava2

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

@OptIn(ExperimentalPagingApi::class)
abstract class RxRemoteMediator<Key : Any, Value : Any> : RemoteMediator<Key, Value>() {

    abstract fun loadSingle(loadType: LoadType, state: PagingState<Key, Value>): Single<MediatorResult>

    open fun initializeSingle(): Single<InitializeAction> = Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH)

    final override suspend fun load(loadType: LoadType, state: PagingState<Key, Value>): MediatorResult =
        loadSingle(loadType, state).await()

    final override suspend fun initialize(): InitializeAction = initializeSingle().await()
}
