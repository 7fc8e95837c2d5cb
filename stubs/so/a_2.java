package so;

/** The Dagger provider type (dagger.internal.Provider, a javax.inject.Provider) under the name the code uses; one type with so.Provider. */
public interface a_2<T> extends Provider<T> {
}
