package p7

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxRemoteMediator
import io.reactivex.Single

/** paging-rxjava2's RxRemoteMediator (stand-in under stubs/androidx/paging/rxjava2) under the name the code uses: c() is initializeSingle, d() loadSingle. */
@OptIn(ExperimentalPagingApi::class)
abstract class c_2<Key : Any, Value : Any> : RxRemoteMediator<Key, Value>() {

    abstract fun c(): Single<InitializeAction>

    abstract fun d(loadType: LoadType, state: PagingState<Key, Value>): Single<MediatorResult>

    override fun initializeSingle(): Single<InitializeAction> = c()

    override fun loadSingle(loadType: LoadType, state: PagingState<Key, Value>): Single<MediatorResult> = d(loadType, state)
}
