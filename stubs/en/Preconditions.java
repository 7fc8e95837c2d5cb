package en;


/** Dagger's dagger.internal.Preconditions under the name the code uses; each call hands on to it. */
public final class Preconditions {
  private Preconditions() {}

  public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
    dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
  }

  public static <T> T checkNotNull(T reference) {
    return dagger.internal.Preconditions.checkNotNull(reference);
  }

  public static <T> T checkNotNullFromComponent(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromComponent(reference);
  }

  public static <T> T f(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }
}
