package injection;

/** dagger-android's dagger.android.HasAndroidInjector under the name the code uses. */
public interface HasFragmentInjector extends dagger.android.HasAndroidInjector {
  @Override
  AndroidInjector<Object> androidInjector();
}
