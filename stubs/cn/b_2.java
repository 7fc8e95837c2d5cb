package cn;

/** dagger-android's dagger.android.AndroidInjector under the name the code uses. */
public interface b_2<T> extends dagger.android.AndroidInjector<T> {

  /** dagger.android.AndroidInjector.Factory. */
  interface a_2<T> extends dagger.android.AndroidInjector.Factory<T> {
  }
}
