/*
 * Supplies a TripDao by passing the IwayDatabase from databaseProvider to
 * DaoModule.provideTripDao, with the result routed through Preconditions.f.
 */
package app.di3;

import app.dao.TripDao;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.local.IwayDatabase;

public final class ChapterDaoFactory implements Factory<TripDao> {
  private final DaoModule module;

  private final Provider databaseProvider;

  public ChapterDaoFactory(DaoModule module, Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TripDao get() {
    // The raw provider result is cast to IwayDatabase, so a provider of any other type fails here
    // on every call to get().
    return provideChapterDao(module, (IwayDatabase) databaseProvider.get());
  }

  public static ChapterDaoFactory create(DaoModule module,
      Provider databaseProvider) {
    return new ChapterDaoFactory(module, databaseProvider);
  }

  public static TripDao provideChapterDao(DaoModule module, IwayDatabase database) {
    return Preconditions.f(module.provideTripDao(database));
  }
}
