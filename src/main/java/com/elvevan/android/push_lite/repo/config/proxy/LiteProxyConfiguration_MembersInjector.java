/*
 * Fills the configuration field of a LiteProxyConfiguration after the object has been constructed.
 * injectMembers pulls a Configuration from the stored provider on each call and passes it to the
 * static injectConfiguration, which other wiring code can also call directly when it already holds
 * a Configuration.
 */
package com.elvevan.android.push_lite.repo.config.proxy;

import bn.MembersInjector;

import com.elvevan.android.push_lite.repo.config.Configuration;

import so.Provider;

public final class LiteProxyConfiguration_MembersInjector implements MembersInjector<LiteProxyConfiguration> {
  private final Provider<Configuration> configurationProvider;

  public LiteProxyConfiguration_MembersInjector(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<LiteProxyConfiguration> create(
      Provider<Configuration> configurationProvider) {
    return new LiteProxyConfiguration_MembersInjector(configurationProvider);
  }

  public static void injectConfiguration(
      LiteProxyConfiguration instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  @Override
  public void injectMembers(LiteProxyConfiguration instance) {
    injectConfiguration(instance, configurationProvider.get());
  }
}
