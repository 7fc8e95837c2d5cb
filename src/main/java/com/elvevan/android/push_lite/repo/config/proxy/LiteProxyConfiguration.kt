/*
 * Supplies push clients from the injected Configuration.
 */
package com.elvevan.android.push_lite.repo.config.proxy

import android.content.Context

import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.repo.config.Configuration

import javax.inject.Inject

class LiteProxyConfiguration(context: Context) : ProxyConfiguration {

  @Inject
  lateinit var configuration: Configuration

  /**
   * Injection runs in the constructor, so configuration is set before getPushClient can be called;
   * without it the lateinit access would throw.
   */
  init {
    DaggerInjector.getOrCreateLibComponent(context).inject(this)
  }

  override fun getPushClient(pnsName: String): PushClient? {
    // Always resolves the "gcm" client, whatever pnsName is
    return configuration.getPushClient("gcm")
  }
}
