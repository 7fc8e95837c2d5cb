/*
 * Factory that builds a NotificationViewModel from six lazily supplied dependencies. On each call,
 * get() resolves every provider and casts each value to the parameter type that createSource
 * expects. It passes the values in that method's order, and createSource then narrows the Router
 * to app.navigation.CustomRouter. Each get() builds a separate view model.
 */
package app.notification;

import app.lanvovio.Cache;

import inject.Factory;
import inject.LazyProvider;

import app.remote.FlowableSupplier;
import app.remote.ListSingleSource;
import app.remote.ObservableToggle;
import app.remote.ObservableTrigger;

import navigation.Router;

public final class StreamProvider implements Factory {
    /**
     * Field names do not match the types read from them. repositoryProvider yields the
     * FlowableSupplier, pagerProvider the Cache, filterProvider the ObservableTrigger,
     * cursorProvider the ListSingleSource, syncProvider the ObservableToggle and modelProvider the
     * Router.
     */
    private final LazyProvider repositoryProvider;
    private final LazyProvider pagerProvider;
    private final LazyProvider filterProvider;
    private final LazyProvider cursorProvider;
    private final LazyProvider syncProvider;
    private final LazyProvider modelProvider;

    public StreamProvider(LazyProvider repositoryProvider, LazyProvider pagerProvider, LazyProvider filterProvider, LazyProvider cursorProvider, LazyProvider syncProvider, LazyProvider modelProvider) {
        this.repositoryProvider = repositoryProvider;
        this.pagerProvider = pagerProvider;
        this.filterProvider = filterProvider;
        this.cursorProvider = cursorProvider;
        this.syncProvider = syncProvider;
        this.modelProvider = modelProvider;
    }

    public static StreamProvider of(LazyProvider repositoryProvider, LazyProvider pagerProvider, LazyProvider filterProvider, LazyProvider cursorProvider, LazyProvider syncProvider, LazyProvider modelProvider) {
        return new StreamProvider(repositoryProvider, pagerProvider, filterProvider, cursorProvider, syncProvider, modelProvider);
    }

    public static NotificationViewModel createSource(FlowableSupplier cache, Cache dataSourceCursorDao, ObservableTrigger notificationsRequestFactory, ListSingleSource cachedNotificationsMapper, ObservableToggle notificationsSyncFactory, Router source) {
        // The Router passed in must be a CustomRouter, or this cast throws ClassCastException.
        return new NotificationViewModel(cache, dataSourceCursorDao, notificationsRequestFactory, cachedNotificationsMapper, notificationsSyncFactory, (app.navigation.CustomRouter) source);
    }

    @Override
    public NotificationViewModel get() {
        // A provider bound to the wrong type fails at this cast on the first get(), not when the
        // factory is created.
        return createSource((FlowableSupplier) this.repositoryProvider.get(), (Cache) this.pagerProvider.get(), (ObservableTrigger) this.filterProvider.get(), (ListSingleSource) this.cursorProvider.get(), (ObservableToggle) this.syncProvider.get(), (Router) this.modelProvider.get());
    }
}
