package injection;

/** dagger-android's dagger.android.AndroidInjection under the name the code uses. */
public final class ServiceInjector {
  private ServiceInjector() {}

  public static void inject(android.app.Service service) {
    dagger.android.AndroidInjection.inject(service);
  }
}
