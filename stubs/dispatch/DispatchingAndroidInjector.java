package dispatch;

/** dagger-android's DispatchingAndroidInjector under a second name the code uses: the same injector as cn.c_2. */
public class DispatchingAndroidInjector<T> extends cn.c_2<T> {
  public DispatchingAndroidInjector(dagger.android.DispatchingAndroidInjector<T> injector) {
    super(injector);
  }
}
