/*
 * Supplies a TripStatisticDao by taking an IwayDatabase from databaseProvider and handing it to
 * DaoModule.provideTripStatisticDao, with the result passed through Preconditions.f.
 */
package app.di3;

import app.dao.TripStatisticDao;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.local.IwayDatabase;

public final class BookmarkDaoFactory implements Factory<TripStatisticDao> {
  private final DaoModule module;

  private final Provider databaseProvider;

  public BookmarkDaoFactory(DaoModule module, Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TripStatisticDao get() {
    // Asks the provider again on every get(). A provider that yields anything other than an
    // IwayDatabase fails this cast with ClassCastException.
    return provideBookmarkDao(module, (IwayDatabase) databaseProvider.get());
  }

  public static BookmarkDaoFactory create(DaoModule module,
      Provider databaseProvider) {
    return new BookmarkDaoFactory(module, databaseProvider);
  }

  public static TripStatisticDao provideBookmarkDao(DaoModule module, IwayDatabase database) {
    return Preconditions.f(module.provideTripStatisticDao(database));
  }
}
