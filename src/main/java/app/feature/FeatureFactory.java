/*
 * Builds CostCenterViewModel objects from five held f_2 values. create only wraps the constructor,
 * and newInstance calls the CostCenterViewModel constructor with dependencies the caller has
 * already resolved. get() calls get() on every held f_2 again on each call, casts each result to
 * the type the view model needs and hands them to newInstance, so every call returns a new view
 * model.
 */
package app.feature;

import en.c_2;
import en.f_2;

import app.book.account.BookingContract;
import app.lanvovio.CostCenterPagingRepository;
import app.lanvovio.Cache;
import app.messaging.NetworkStateManager;

import ya.m_2;

public final class FeatureFactory implements c_2 {
  private final f_2 costCenterPagingRepository;

  private final f_2 bookingContract;

  private final f_2 cache;

  /**
   * The router value is cast to m_2 in get(), not to a named router type.
   */
  private final f_2 router;

  private final f_2 networkStateManager;

  public FeatureFactory(f_2 costCenterPagingRepository,
      f_2 bookingContract, f_2 cache, f_2 router,
      f_2 networkStateManager) {
    this.costCenterPagingRepository = costCenterPagingRepository;
    this.bookingContract = bookingContract;
    this.cache = cache;
    this.router = router;
    this.networkStateManager = networkStateManager;
  }

  public static FeatureFactory create(f_2 costCenterPagingRepository,
      f_2 bookingContract, f_2 cache, f_2 router,
      f_2 networkStateManager) {
    return new FeatureFactory(costCenterPagingRepository,bookingContract,cache,router,networkStateManager);
  }

  /**
   * Lets callers build the view model directly, without going through f_2 values.
   */
  public static CostCenterViewModel newInstance(CostCenterPagingRepository costCenterPagingRepository,
      BookingContract bookingContract, Cache cache, m_2 router, NetworkStateManager networkStateManager) {
    return new CostCenterViewModel(costCenterPagingRepository,bookingContract,cache,router,networkStateManager);
  }

  @Override
  public CostCenterViewModel get() {
    // Arguments must stay in constructor order: repository, contract, cache, router, network
    // manager. A result of the wrong type fails here with ClassCastException.
    return newInstance((CostCenterPagingRepository) costCenterPagingRepository.get(),
        (BookingContract) bookingContract.get(),(Cache) cache.get(),(m_2) router.get(),
        (NetworkStateManager) networkStateManager.get());
  }
}
