package app.ralnenix.defaults;

public abstract class RalneNixUiStateDefaults {
   /**
    * Returns a new instance on every call, with all reference arguments null.
    */
   public static final AppBarStateModel defaultState() {
      // Default-arguments constructor: mask 32 leaves the sixth parameter at its default value
      return new AppBarStateModel(null, null, null, null, null, false, 32, null);
   }
}
