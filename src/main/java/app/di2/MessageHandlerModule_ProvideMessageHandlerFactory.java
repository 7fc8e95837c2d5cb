/*
 * Supplies a PushXSettingsManager built by SettingsModule.provideSettingsManager from a Context.
 * get() asks the stored provider for the Context and passes it to the static
 * provideSettingsManager. Callers that already hold a Context can call that method directly and
 * get the same object.
 */
package app.di2;

import android.content.Context;
import kn.PushXSettingsManager;

import en.c_2;
import en.e_2;

import so.Provider;

/**
 * Factory for PushXSettingsManager from SettingsModule.provideSettingsManager; nothing is cached here.
 */
public final class MessageHandlerModule_ProvideMessageHandlerFactory implements c_2 {
  private final SettingsModule module;

  private final Provider contextProvider;

  public MessageHandlerModule_ProvideMessageHandlerFactory(SettingsModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static MessageHandlerModule_ProvideMessageHandlerFactory create(SettingsModule module, Provider contextProvider) {
    return new MessageHandlerModule_ProvideMessageHandlerFactory(module, contextProvider);
  }

  public static PushXSettingsManager provideSettingsManager(SettingsModule module, Context context) {
    return (PushXSettingsManager) e_2.f(module.provideSettingsManager(context));
  }

  @Override
  public PushXSettingsManager get() {
    // The Context is requested anew on each call. A provider yielding another type fails at this
    // cast with a ClassCastException.
    return provideSettingsManager(module, (Context) contextProvider.get());
  }
}
