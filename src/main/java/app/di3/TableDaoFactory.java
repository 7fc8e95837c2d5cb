/*
 * Supplies a SaveOrderDao by passing the IwayDatabase from databaseProvider to
 * DaoModule.provideTaskDao, with the result routed through Preconditions.f.
 */
package app.di3;

import app.dao.SaveOrderDao;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.local.IwayDatabase;

public final class TableDaoFactory implements Factory<SaveOrderDao> {
  private final DaoModule module;

  private final Provider databaseProvider;

  public TableDaoFactory(DaoModule module, Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SaveOrderDao get() {
    // The provider is read and cast to IwayDatabase on every get(); nothing is held between calls.
    return provideTableDao(module, (IwayDatabase) databaseProvider.get());
  }

  public static TableDaoFactory create(DaoModule module,
      Provider databaseProvider) {
    return new TableDaoFactory(module, databaseProvider);
  }

  public static SaveOrderDao provideTableDao(DaoModule module, IwayDatabase database) {
    return Preconditions.f(module.provideTaskDao(database));
  }
}
