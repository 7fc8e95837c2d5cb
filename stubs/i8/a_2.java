package i8;

/** Dagger's dagger.MembersInjector under the name the code uses. */
public interface a_2<T> extends dagger.MembersInjector<T> {
}
