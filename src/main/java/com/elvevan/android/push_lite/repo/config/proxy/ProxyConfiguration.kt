package com.elvevan.android.push_lite.repo.config.proxy

import com.elvevan.android.push_lite.PushClient

/**
 * Gives the push service components the push client of a push notification service.
 */
interface ProxyConfiguration {
    fun getPushClient(pnsName: String): PushClient?
}
