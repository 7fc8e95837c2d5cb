/*
 * Single shared StoreState with version -1; the private constructor keeps UNSET the sole instance.
 */
package app.store;

public final class UnsetState extends StoreState {
   public static final UnsetState UNSET = new UnsetState();

   private UnsetState() {
      super(-1, null);
   }
}
