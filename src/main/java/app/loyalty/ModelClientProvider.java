/*
 * Factory that builds a LoyaltiesPresenter. get() takes a Router from the lazy source and passes
 * it to createClient, which casts it to ya.m_2 for the presenter.
 */
package app.loyalty;

import inject.Factory;
import inject.LazyProvider;

import navigation.Router;

public final class ModelClientProvider implements Factory {
    private final LazyProvider source;

    public ModelClientProvider(LazyProvider source) {
        this.source = source;
    }

    public static ModelClientProvider of(LazyProvider source) {
        return new ModelClientProvider(source);
    }

    public static LoyaltiesPresenter createClient(Router router) {
        // A Router that is not a ya.m_2 fails here with ClassCastException.
        return new LoyaltiesPresenter((ya.m_2) router);
    }

    @Override
    public LoyaltiesPresenter get() {
        return createClient((Router) source.get());
    }
}
