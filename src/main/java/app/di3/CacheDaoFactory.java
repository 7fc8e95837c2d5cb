/*
 * Supplies an OrderRequestDao by passing the IwayDatabase from databaseProvider to
 * DaoModule.provideOrderRequestResponseDao, with the result passed through Preconditions.f.
 */
package app.di3;

import app.dao.OrderRequestDao;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.local.IwayDatabase;

public final class CacheDaoFactory implements Factory<OrderRequestDao> {
  private final DaoModule module;

  private final Provider databaseProvider;

  public CacheDaoFactory(DaoModule module, Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OrderRequestDao get() {
    // Nothing is cached, so each get() reads the provider and asks the module again. A value that
    // is not an IwayDatabase throws ClassCastException here.
    return provideCacheDao(module, (IwayDatabase) databaseProvider.get());
  }

  public static CacheDaoFactory create(DaoModule module,
      Provider databaseProvider) {
    return new CacheDaoFactory(module, databaseProvider);
  }

  public static OrderRequestDao provideCacheDao(DaoModule module, IwayDatabase database) {
    return Preconditions.f(module.provideOrderRequestResponseDao(database));
  }
}
