package cn;

/** dagger-android's dagger.android.HasAndroidInjector under the name the code uses; b() is androidInjector(). */
public interface e_2 extends dagger.android.HasAndroidInjector {
  b_2<Object> b();

  @Override
  default dagger.android.AndroidInjector<Object> androidInjector() {
    return b();
  }
}
