/*
 * Builds a BookingSyncManager from three stored dependency sources. get() pulls one object from
 * each, casts them to LoginSettingsDao, MyBookingDao and SaveOrderStore in constructor order, and
 * hands them to newInstance. Every get() call creates a new manager.
 */
package di.providers;

import app.dao.LoginSettingsDao;
import app.dao.MyBookingDao;
import en.c_2;
import en.f_2;

public final class BookingSyncManagerFactory implements c_2 {
    private final f_2 create;
    private final f_2 second;
    private final f_2 third;

    public BookingSyncManagerFactory(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3) {
        this.create = lazyProvider;
        this.second = lazyProvider2;
        this.third = lazyProvider3;
    }

    public static BookingSyncManagerFactory create(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3) {
        return new BookingSyncManagerFactory(lazyProvider, lazyProvider2, lazyProvider3);
    }

    @Override
    public BookingSyncManager get() {
        // If a source returns an object of the wrong type, this line throws ClassCastException
        // before any constructor runs.
        return newInstance((LoginSettingsDao) this.create.get(), (MyBookingDao) this.second.get(), (SaveOrderStore) this.third.get());
    }

    public static BookingSyncManager newInstance(LoginSettingsDao loginSettingsDao, MyBookingDao myBookingDao, SaveOrderStore saveOrderStore) {
        return new BookingSyncManager(loginSettingsDao, myBookingDao, saveOrderStore);
    }
}
