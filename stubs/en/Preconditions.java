package en;

import dagger.internal.Preconditions;

/** Dagger's dagger.internal.Preconditions under the name the code uses; each call hands on to it. */
public final class Preconditions {
  private Preconditions() {}

  public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
    Preconditions.checkBuilderRequirement(requirement, clazz);
  }

  public static <T> T checkNotNull(T reference) {
    return Preconditions.checkNotNull(reference);
  }

  public static <T> T checkNotNullFromComponent(T reference) {
    return Preconditions.checkNotNullFromComponent(reference);
  }

  public static <T> T f(T reference) {
    return Preconditions.checkNotNullFromProvides(reference);
  }
}
