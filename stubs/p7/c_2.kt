package p7

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxRemoteMediator
import io.reactivex.Single
import o7.z0_2

/**
 * paging-rxjava2's RxRemoteMediator (stand-in under stubs/androidx/paging/rxjava2) under the name
 * the code uses: c() is initializeSingle, d() loadSingle, whose result comes as the o7.z0_2.b_2
 * that carries the real MediatorResult.
 */
@OptIn(ExperimentalPagingApi::class)
abstract class c_2<Key : Any, Value : Any> : RxRemoteMediator<Key, Value>() {

    abstract fun c(): Single<InitializeAction>

    abstract fun d(loadType: LoadType, state: PagingState<Key, Value>): Single<z0_2.b_2>

    override fun initializeSingle(): Single<InitializeAction> = c()

    override fun loadSingle(loadType: LoadType, state: PagingState<Key, Value>): Single<MediatorResult> =
        d(loadType, state).map { it.result }
}
