/*
 * Holds a stored value, its version and a hash supplied by the creator; verifyImmutable recomputes
 * the hash, counting null as 0, and throws IllegalStateException on a mismatch.
 */
package app.store;

public final class DataSnapshot<T> extends StoreState<T> {
   private final T value;
   private final int valueHash;

   public DataSnapshot(T value, int valueHash, int version) {
      super(version, null);
      this.value = value;
      this.valueHash = valueHash;
   }

   public final void verifyImmutable() {
      Object current = this.value;
      if ((current != null ? current.hashCode() : 0) != this.valueHash) {
         throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
      }
   }

   public final T getValue() {
      return this.value;
   }
}
