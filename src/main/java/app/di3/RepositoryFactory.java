/*
 * Produces the ChatApi by fetching a Context, a WebServiceProvider, a ChatManager, AppSettings and
 * a ChatRtmLoginUseCase from five providers and passing them to
 * ServiceModule.provideChatRepository. get() reads every provider on each call and casts each
 * result in parameter order. provideRepository is the static route for values that are already
 * resolved, and create only wraps the constructor.
 */
package app.di3;

import android.content.Context;

import app.api.ChatApi;
import app.messaging.ChatManager;
import app.prefs.AppSettings;
import app.trip3.ChatRtmLoginUseCase;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

public final class RepositoryFactory implements Factory<ChatApi> {
  private final ServiceModule module;

  private final Provider contextProvider;

  private final Provider webServiceProvider;

  private final Provider clientProvider;

  private final Provider authProvider;

  private final Provider configProvider;

  /**
   * All five providers share the raw Provider type, so the compiler will not catch two arguments
   * given in the wrong order. The order must match the casts in get().
   */
  public RepositoryFactory(ServiceModule module, Provider contextProvider,
      Provider webServiceProvider, Provider clientProvider, Provider authProvider,
      Provider configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
    this.clientProvider = clientProvider;
    this.authProvider = authProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ChatApi get() {
    // clientProvider must yield a ChatManager, authProvider an AppSettings and configProvider a
    // ChatRtmLoginUseCase. Each cast throws ClassCastException on any other type.
    return provideRepository(module, (Context) contextProvider.get(), (WebServiceProvider) webServiceProvider.get(), (ChatManager) clientProvider.get(), (AppSettings) authProvider.get(), (ChatRtmLoginUseCase) configProvider.get());
  }

  public static ChatApi provideRepository(ServiceModule module, Context context,
      WebServiceProvider webServiceProvider, ChatManager chatManager, AppSettings appSettings,
      ChatRtmLoginUseCase chatRtmLoginUseCase) {
    return Preconditions.f(module.provideChatRepository(context, webServiceProvider, chatManager, appSettings, chatRtmLoginUseCase));
  }

  public static RepositoryFactory create(ServiceModule module,
      Provider contextProvider, Provider webServiceProvider,
      Provider clientProvider, Provider authProvider,
      Provider configProvider) {
    return new RepositoryFactory(module, contextProvider, webServiceProvider, clientProvider, authProvider, configProvider);
  }
}
