package Y8;

/** The Dagger provider type (dagger.internal.Provider, a javax.inject.Provider) under the name the code uses. */
public interface a_2<T> extends dagger.internal.Provider<T> {
}
