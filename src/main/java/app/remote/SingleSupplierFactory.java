package app.remote;

import en.c_2;
import en.f_2;

/**
 * Wraps the SingleSupplier obtained from the held f_2 in a new UnreadRidesNotificationsObserver on
 * every get(). newSupplier does the same for a supplier the caller already holds.
 */
public final class SingleSupplierFactory implements c_2 {
  private final f_2 singleSupplier;

  public SingleSupplierFactory(f_2 singleSupplier) {
    this.singleSupplier = singleSupplier;
  }

  public static SingleSupplierFactory create(f_2 singleSupplier) {
    return new SingleSupplierFactory(singleSupplier);
  }

  public static UnreadRidesNotificationsObserver newSupplier(SingleSupplier supplier) {
    return new UnreadRidesNotificationsObserver(supplier);
  }

  @Override
  public UnreadRidesNotificationsObserver get() {
    return newSupplier((SingleSupplier) singleSupplier.get());
  }
}
