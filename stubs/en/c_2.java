package en;

/** Dagger's dagger.internal.Factory under the name the code uses. */
public interface c_2<T> extends dagger.internal.Factory<T> {
}
