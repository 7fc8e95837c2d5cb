package bn;

/** Dagger's dagger.MembersInjector under the name the code uses. */
public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
