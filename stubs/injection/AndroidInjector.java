package injection;

/** dagger-android's dagger.android.AndroidInjector under the name the code uses. */
public interface AndroidInjector<T> extends dagger.android.AndroidInjector<T> {
}
