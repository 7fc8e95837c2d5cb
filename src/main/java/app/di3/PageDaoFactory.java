/*
 * Supplies a PushRecordDao by passing the IwayDatabase from databaseProvider to
 * DaoModule.providePushRecordDao, with the result routed through Preconditions.f.
 */
package app.di3;

import app.dao.PushRecordDao;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.local.IwayDatabase;

public final class PageDaoFactory implements Factory<PushRecordDao> {
  private final DaoModule module;

  private final Provider databaseProvider;

  public PageDaoFactory(DaoModule module, Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PushRecordDao get() {
    // Each get() reads the provider anew and casts the result to IwayDatabase; a provider of
    // another type fails here.
    return providePageDao(module, (IwayDatabase) databaseProvider.get());
  }

  public static PageDaoFactory create(DaoModule module,
      Provider databaseProvider) {
    return new PageDaoFactory(module, databaseProvider);
  }

  public static PushRecordDao providePageDao(DaoModule module, IwayDatabase database) {
    return Preconditions.f(module.providePushRecordDao(database));
  }
}
