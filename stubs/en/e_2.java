package en;


/** Dagger's dagger.internal.Preconditions under the name the code uses; each call hands on to it. */
public final class e_2 {
  private e_2() {}

  public static <T> void a(T requirement, Class<T> clazz) {
    dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
  }

  public static <T> T b(T reference) {
    return dagger.internal.Preconditions.checkNotNull(reference);
  }

  public static <T> T e(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromComponent(reference);
  }

  public static <T> T f(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }
}
