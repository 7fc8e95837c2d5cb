/*
 * Produces a Configuration from a ConfigModule, a Context and an EventManager. get() pulls both
 * inputs from the providers given to the constructor and hands them to the static
 * provideConfiguration, which calls the module's method and passes its result through e_2.f. The
 * static method can also be called directly with values already in hand.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;

import en.c_2;
import en.e_2;

import so.a_2;

public final class ConfigModule_ProvideConfigurationFactory implements c_2 {
  private final ConfigModule module;

  private final a_2 contextProvider;

  private final a_2 eventManagerProvider;

  public ConfigModule_ProvideConfigurationFactory(ConfigModule module, a_2 contextProvider, a_2 eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  /**
   * Both providers are read on every call and the factory keeps no result; a provider value of the
   * wrong type fails its cast with ClassCastException.
   */
  @Override
  public Configuration get() {
    return provideConfiguration(module, (Context) contextProvider.get(), (EventManager) eventManagerProvider.get());
  }

  public static ConfigModule_ProvideConfigurationFactory create(ConfigModule module, a_2 contextProvider, a_2 eventManagerProvider) {
    return new ConfigModule_ProvideConfigurationFactory(module, contextProvider, eventManagerProvider);
  }

  public static Configuration provideConfiguration(ConfigModule instance, Context context, EventManager eventManager) {
    return (Configuration) e_2.f(instance.provideConfiguration(context, eventManager));
  }
}
