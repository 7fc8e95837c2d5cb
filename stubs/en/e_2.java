package en;

import dagger.internal.Preconditions;

/** Dagger's dagger.internal.Preconditions under the name the code uses; each call hands on to it. */
public final class e_2 {
  private e_2() {}

  public static <T> void a(T requirement, Class<T> clazz) {
    Preconditions.checkBuilderRequirement(requirement, clazz);
  }

  public static <T> T b(T reference) {
    return Preconditions.checkNotNull(reference);
  }

  public static <T> T e(T reference) {
    return Preconditions.checkNotNullFromComponent(reference);
  }

  public static <T> T f(T reference) {
    return Preconditions.checkNotNullFromProvides(reference);
  }
}
