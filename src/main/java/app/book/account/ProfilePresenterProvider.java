/*
 * Builds a PushRecordRepositoryImpl around one PushRecordDao. get() resolves the dao from its
 * single f_2 field, casts it and constructs a new repository on each call.
 */
package app.book.account;

import app.dao.PushRecordDao;

import en.c_2;
import en.f_2;

public final class ProfilePresenterProvider implements c_2 {
    /**
     * Must yield a PushRecordDao, because get() casts it to that type.
     */
    private final f_2 repositoryProvider;

    public ProfilePresenterProvider(f_2 lazyProvider) {
        this.repositoryProvider = lazyProvider;
    }

    @Override
    public PushRecordRepositoryImpl get() {
        return newInstance((PushRecordDao) this.repositoryProvider.get());
    }

    public static ProfilePresenterProvider create(f_2 lazyProvider) {
        return new ProfilePresenterProvider(lazyProvider);
    }

    public static PushRecordRepositoryImpl newInstance(PushRecordDao pushRecordDao) {
        return new PushRecordRepositoryImpl(pushRecordDao);
    }
}
