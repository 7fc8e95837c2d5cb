/*
 * Exposes a DataFlow of StoreState and a suspending update that resumes with a StoreState.
 */
package app.store;

import flow.DataFlow;
import callback.DetailCallback;

import kotlin.coroutines.Continuation;

public interface StoreSource<T> {
   DataFlow<StoreState<T>> getDataFlow();

   Object updateData(DetailCallback<T> transform, Continuation<? super StoreState<T>> continuation);
}
