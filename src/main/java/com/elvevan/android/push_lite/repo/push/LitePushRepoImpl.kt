/*
 * PushRepo implementation that only holds the remote data source and local preference store it is
 * given; it adds no behaviour.
 */
package com.elvevan.android.push_lite.repo.push

import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource

class LitePushRepoImpl(
    override val remoteApi: LitePushRemoteDataSource,
    override val localPreferences: PreferenceStore
) : PushRepo
