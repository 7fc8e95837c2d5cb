package pagedata

/** androidx.paging.PagingData under the name the code uses. */
typealias PageData = androidx.paging.PagingData<*>
