package com.elvevan.android.push_lite.repo.push

import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource

/**
 * The push server's remote data source together with the library's local store.
 */
interface PushRepo {
    val remoteApi: LitePushRemoteDataSource
    val localPreferences: PreferenceStore
}
