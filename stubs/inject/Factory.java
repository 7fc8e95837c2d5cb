package inject;

/** Dagger's dagger.internal.Factory under the name the code uses. */
public interface Factory<T> extends dagger.internal.Factory<T> {
}
