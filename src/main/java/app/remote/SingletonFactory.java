/*
 * getInstance shares a single factory instance, yet get() and create() each build a new
 * UnreadRidesNotificationsPublisher.
 */
package app.remote;

import en.c_2;

public final class SingletonFactory implements c_2 {
  public static SingletonFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static UnreadRidesNotificationsPublisher create() {
    return new UnreadRidesNotificationsPublisher();
  }

  @Override
  public UnreadRidesNotificationsPublisher get() {
    return create();
  }

  /**
   * The JVM creates INSTANCE lazily, on first access through getInstance, under
   * class-initialization locking.
   */
  private abstract static class Holder {
    static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
