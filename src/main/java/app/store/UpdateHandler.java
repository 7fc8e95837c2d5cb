/*
 * Applies a DetailCallback transform as a suspending call that resumes with the resulting
 * StoreState.
 */
package app.store;

import callback.DetailCallback;

import kotlin.coroutines.Continuation;

public interface UpdateHandler<T> {
   Object apply(DetailCallback<T> transform, Continuation<? super StoreState<T>> continuation);
}
