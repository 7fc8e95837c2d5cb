package injection;

/**
 * dagger-android's dagger.android.DispatchingAndroidInjector (a final class) under the name the
 * code uses: it hands each call on to the real one.
 */
public class DispatchingAndroidInjector<T> implements AndroidInjector<T> {
  private final dagger.android.DispatchingAndroidInjector<T> injector;

  public DispatchingAndroidInjector(dagger.android.DispatchingAndroidInjector<T> injector) {
    this.injector = injector;
  }

  @Override
  public void inject(T instance) {
    injector.inject(instance);
  }
}
