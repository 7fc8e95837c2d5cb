/*
 * Extends StoreReader with a suspending read that resumes with a T.
 */
package app.store;

import kotlin.coroutines.Continuation;

public interface ReadableStore<T> extends StoreReader<T> {
   Object read(Continuation<? super T> continuation);
}
