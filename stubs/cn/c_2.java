package cn;

/** dagger-android's dagger.android.DispatchingAndroidInjector under the name the code uses. */
public class c_2<T> extends injection.DispatchingAndroidInjector<T> implements b_2<T> {
  public c_2(dagger.android.DispatchingAndroidInjector<T> injector) {
    super(injector);
  }
}
