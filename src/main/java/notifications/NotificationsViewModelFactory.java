/*
 * Assembles a NotificationsViewModel from eight stored sources. get() fetches one object from
 * each, casts them to FlowSource, Cache, ObservableTrigger, ListSingleSource, ObservableToggle,
 * DataSource, AppSettings and Router in that order, and passes them to newInstance, which builds a
 * new view model on every call. The constructor and create only store the sources, so nothing is
 * fetched until get() runs.
 */
package notifications;

import app.lanvovio.Cache;
import app.di4.NotificationsViewModel;
import app.data.DataSource;
import app.data.FlowSource;
import en.c_2;
import en.f_2;
import navigation.Router;
import app.prefs.AppSettings;
import app.remote.ListSingleSource;
import app.remote.ObservableToggle;
import app.remote.ObservableTrigger;

public final class NotificationsViewModelFactory implements c_2 {
    /**
     * The fields are declared out of argument order; the constructor assigns them so that create
     * holds the first source and eighth the last, matching the order of the newInstance
     * parameters.
     */
    private final f_2 eighth;
    private final f_2 create;
    private final f_2 fourth;
    private final f_2 fifth;
    private final f_2 second;
    private final f_2 seventh;
    private final f_2 sixth;
    private final f_2 third;

    public NotificationsViewModelFactory(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4, f_2 lazyProvider5, f_2 lazyProvider6, f_2 lazyProvider7, f_2 lazyProvider8) {
        this.create = lazyProvider;
        this.second = lazyProvider2;
        this.third = lazyProvider3;
        this.fourth = lazyProvider4;
        this.fifth = lazyProvider5;
        this.sixth = lazyProvider6;
        this.seventh = lazyProvider7;
        this.eighth = lazyProvider8;
    }

    public static NotificationsViewModelFactory create(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4, f_2 lazyProvider5, f_2 lazyProvider6, f_2 lazyProvider7, f_2 lazyProvider8) {
        return new NotificationsViewModelFactory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8);
    }

    @Override
    public NotificationsViewModel get() {
        return newInstance((FlowSource) this.create.get(), (Cache) this.second.get(), (ObservableTrigger) this.third.get(), (ListSingleSource) this.fourth.get(), (ObservableToggle) this.fifth.get(), (DataSource) this.sixth.get(), (AppSettings) this.seventh.get(), (Router) this.eighth.get());
    }

    public static NotificationsViewModel newInstance(FlowSource flowSource, Cache cache, ObservableTrigger observableTrigger, ListSingleSource listSingleSource, ObservableToggle observableToggle, DataSource dataSource, AppSettings appSettings, Router router) {
        // The Router is cast down to app.navigation.CustomRouter, so any other Router
        // implementation throws ClassCastException here, even though the signature accepts a plain
        // Router.
        return new NotificationsViewModel(flowSource, cache, observableTrigger, listSingleSource, observableToggle, dataSource, appSettings, (app.navigation.CustomRouter) router);
    }
}
