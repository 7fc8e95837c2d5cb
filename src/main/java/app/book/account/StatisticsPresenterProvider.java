/*
 * Builds a CountryCodeResolver around an AppApi. get() resolves the AppApi from its one f_2 field
 * and casts it, and each call constructs a new resolver.
 */
package app.book.account;

import app.api.AppApi;

import en.c_2;
import en.f_2;

public final class StatisticsPresenterProvider implements c_2 {
    /**
     * Must yield an AppApi, because get() casts it to that type.
     */
    private final f_2 repositoryProvider;

    public StatisticsPresenterProvider(f_2 lazyProvider) {
        this.repositoryProvider = lazyProvider;
    }

    @Override
    public CountryCodeResolver get() {
        return newInstance((AppApi) this.repositoryProvider.get());
    }

    public static StatisticsPresenterProvider create(f_2 lazyProvider) {
        return new StatisticsPresenterProvider(lazyProvider);
    }

    public static CountryCodeResolver newInstance(AppApi appApi) {
        return new CountryCodeResolver(appApi);
    }
}
