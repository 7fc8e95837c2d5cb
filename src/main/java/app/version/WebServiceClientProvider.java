/*
 * Factory that builds an AppVersionLoader. get() takes the lazy provider's value and casts it to
 * WebServiceProvider. It passes the result to createClient, which hands it to the loader's
 * constructor, and a value of another type fails with ClassCastException.
 */
package app.version;

import inject.Factory;
import inject.LazyProvider;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

public final class WebServiceClientProvider implements Factory {
    private final LazyProvider provider;

    public WebServiceClientProvider(LazyProvider provider) {
        this.provider = provider;
    }

    public static WebServiceClientProvider of(LazyProvider provider) {
        return new WebServiceClientProvider(provider);
    }

    public static AppVersionLoader createClient(WebServiceProvider remote) {
        return new AppVersionLoader(remote);
    }

    @Override
    public AppVersionLoader get() {
        return createClient((WebServiceProvider) this.provider.get());
    }
}
