package adapter

/**
 * androidx.paging.PagingDataAdapter (through o7.o0_2) under the name the trip adapters use.
 */
typealias BaseListAdapter<T, VH> = o7.o0_2<T, VH>
