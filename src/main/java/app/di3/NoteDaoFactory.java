/*
 * Supplies a TripRemoteKeyDao by passing the IwayDatabase from databaseProvider to
 * DaoModule.provideTripHistoryDao, with the result routed through Preconditions.f.
 */
package app.di3;

import app.dao.TripRemoteKeyDao;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.local.IwayDatabase;

public final class NoteDaoFactory implements Factory<TripRemoteKeyDao> {
  private final DaoModule module;

  private final Provider databaseProvider;

  public NoteDaoFactory(DaoModule module, Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TripRemoteKeyDao get() {
    // The database is fetched from the provider on every get() and cast to IwayDatabase; any other
    // type throws ClassCastException.
    return provideNoteDao(module, (IwayDatabase) databaseProvider.get());
  }

  public static NoteDaoFactory create(DaoModule module,
      Provider databaseProvider) {
    return new NoteDaoFactory(module, databaseProvider);
  }

  public static TripRemoteKeyDao provideNoteDao(DaoModule module, IwayDatabase database) {
    return Preconditions.f(module.provideTripHistoryDao(database));
  }
}
