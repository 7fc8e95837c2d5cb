/*
 * Builds a new AppBarStateModel on each call, with five null arguments and false.
 */
package app.ralnenix.defaults;

public abstract class RalneNixUiStateDefaults {
   public static final AppBarStateModel defaultState() {
      return new AppBarStateModel(null, null, null, null, null, false);
   }
}
