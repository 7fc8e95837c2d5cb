package dispatch;

/** dagger-android's dagger.android.DispatchingAndroidInjector under the name the code uses. */
public class DispatchingAndroidInjector<T> extends injection.DispatchingAndroidInjector<T> {
  public DispatchingAndroidInjector(dagger.android.DispatchingAndroidInjector<T> injector) {
    super(injector);
  }
}
