package en;

import dagger.internal.DoubleCheck;

/** Dagger's dagger.internal.DoubleCheck under the name the code uses. */
public final class SingletonProvider {
  private SingletonProvider() {}

  /** DoubleCheck.provider: the delegate is asked once, its result kept. */
  public static <T> so.Provider<T> provider(dagger.internal.Provider<T> delegate) {
    dagger.internal.Provider<T> scoped = DoubleCheck.provider(delegate);
    return scoped::get;
  }
}
