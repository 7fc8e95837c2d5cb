package inject;

/** The Dagger provider type (dagger.internal.Provider, a javax.inject.Provider) under the name the code uses. */
public interface LazyProvider<T> extends dagger.internal.Provider<T> {
}
