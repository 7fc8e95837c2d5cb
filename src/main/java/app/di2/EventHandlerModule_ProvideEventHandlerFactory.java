package app.di2;

import android.content.Context;
import com.elvevan.android.push_x.notification.event.PushXEventHandler;

import en.e_2;

/**
 * Builds PushXEventHandler from EventHandlerModule.provideEventHandler on every call; create() hands back the object itself.
 */
public final class EventHandlerModule_ProvideEventHandlerFactory {
  private EventHandlerModule_ProvideEventHandlerFactory() {
  }

  public static PushXEventHandler create(EventHandlerModule module, Context context) {
    return (PushXEventHandler) e_2.f(module.provideEventHandler(context));
  }
}
