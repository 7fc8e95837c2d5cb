/*
 * Exposes its StoreController and two suspending calls: transact runs a block with a
 * DetailCallback and a T, returning the block's R, and updateData applies a DetailCallback.
 */
package app.store;

import callback.DetailCallback;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public interface ScopedStore<T> extends StoreReader<T> {
   StoreController<T> getController();

   <R> Object transact(Function3<DetailCallback<T>, T, Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation);

   Object updateData(DetailCallback<T> transform, Continuation<? super T> continuation);
}
