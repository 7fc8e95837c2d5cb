package en;

import dagger.internal.DoubleCheck;

/** Dagger's dagger.internal.DoubleCheck under the name the code uses. */
public final class b_2 {
  private b_2() {}

  /** DoubleCheck.provider: the delegate is asked once, its result kept. */
  public static <T> so.a_2<T> c(dagger.internal.Provider<T> delegate) {
    dagger.internal.Provider<T> scoped = DoubleCheck.provider(delegate);
    return scoped::get;
  }
}
