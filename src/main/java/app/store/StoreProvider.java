/*
 * Supplies the ScopedStore for values of type T.
 */
package app.store;

public interface StoreProvider<T> {
   ScopedStore<T> getStore();
}
