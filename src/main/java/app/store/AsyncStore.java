/*
 * Extends ReadableStore with a suspending update that takes a value and resumes with a T.
 */
package app.store;

import kotlin.coroutines.Continuation;

public interface AsyncStore<T> extends ReadableStore<T> {
   Object update(T value, Continuation<? super T> continuation);
}
