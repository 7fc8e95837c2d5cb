/*
 * Produces an EventHandler by handing a Context to HandlerModule.provideEventHandler. get() reads
 * the Context from contextProvider, casts it, and passes it through the static
 * provideEventHandler, which sends the module's result through e_2.f and casts it to EventHandler.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.EventHandler;

import en.c_2;
import en.e_2;

import so.a_2;

public final class HandlerModule_ProvideEventHandlerFactory implements c_2 {
  private final HandlerModule module;

  private final a_2 contextProvider;

  public HandlerModule_ProvideEventHandlerFactory(HandlerModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static HandlerModule_ProvideEventHandlerFactory create(HandlerModule module,
      a_2 contextProvider) {
    return new HandlerModule_ProvideEventHandlerFactory(module, contextProvider);
  }

  public static EventHandler provideEventHandler(HandlerModule module, Context context) {
    return (EventHandler) e_2.f(module.provideEventHandler(context));
  }

  @Override
  public EventHandler get() {
    // A non-Context value from contextProvider fails here with ClassCastException.
    return provideEventHandler(module, (Context) contextProvider.get());
  }
}
