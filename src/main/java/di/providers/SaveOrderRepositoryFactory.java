/*
 * Builds a SaveOrderRepository around a SaveOrderDao fetched from one stored source; each get()
 * fetches again and returns a new repository, and newInstance takes the DAO directly.
 */
package di.providers;

import app.dao.SaveOrderDao;
import en.c_2;
import en.f_2;

public final class SaveOrderRepositoryFactory implements c_2 {
    private final f_2 create;

    public SaveOrderRepositoryFactory(f_2 lazyProvider) {
        this.create = lazyProvider;
    }

    public static SaveOrderRepositoryFactory create(f_2 lazyProvider) {
        return new SaveOrderRepositoryFactory(lazyProvider);
    }

    @Override
    public SaveOrderRepository get() {
        return newInstance((SaveOrderDao) this.create.get());
    }

    public static SaveOrderRepository newInstance(SaveOrderDao saveOrderDao) {
        return new SaveOrderRepository(saveOrderDao);
    }
}
