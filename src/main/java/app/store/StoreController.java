/*
 * Controls a store's data through suspending calls to initialize, read and write, using either a
 * DetailCallback or a plain T-to-T function. It exposes StoreState values through a DataFlow.
 */
package app.store;

import flow.DataFlow;
import callback.DetailCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface StoreController<T> {
   Object initialize(Continuation<? super Unit> continuation);

   Object readData(Continuation<? super T> continuation);

   DataFlow<StoreState<T>> getDataFlow();

   Object transformData(Function1<? super T, ? extends T> transform, Continuation<? super Unit> continuation);

   Object writeData(DetailCallback<T> transform, Continuation<? super Unit> continuation);
}
