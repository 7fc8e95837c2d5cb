package paging

import androidx.paging.RemoteMediator

// androidx.paging (paging-common 3.3.6) types under the names the code uses.

typealias Pager<Key, Value> = androidx.paging.Pager<Key, Value>

typealias PagingConfig = androidx.paging.PagingConfig

typealias PagingData<T> = androidx.paging.PagingData<T>

typealias PagingSource<Key, Value> = androidx.paging.PagingSource<Key, Value>

/** androidx.paging.RemoteMediator under the name the code uses; LaunchMode is its InitializeAction. */
abstract class PagingResult<Key : Any, Value : Any> : RemoteMediator<Key, Value>() {
    typealias LaunchMode = RemoteMediator.InitializeAction
}
