package o7

// androidx.paging types under the names the code uses.

typealias k_2 = androidx.paging.CombinedLoadStates

typealias a0_2 = androidx.paging.LoadType

typealias v0_2<Key, Value> = androidx.paging.PagingState<Key, Value>

typealias n0_2 = androidx.paging.PagingData<*>

