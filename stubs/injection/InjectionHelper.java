package injection;

/** dagger-android-support's dagger.android.support.AndroidSupportInjection under the name the code uses. */
public final class InjectionHelper {
  private InjectionHelper() {}

  public static void inject(androidx.fragment.app.Fragment fragment) {
    dagger.android.support.AndroidSupportInjection.inject(fragment);
  }
}
