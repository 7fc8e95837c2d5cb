/*
 * Holds a late-bound b_2 launcher. launch forwards to its b method and unregister forwards to its
 * c method, and both throw while no launcher has been set.
 */
package app.activity.compose;

import androidx.core.app.c_2;

import d.b_2;

import kotlin.Unit;

public final class LauncherHolder {
   /**
    * This stays null until setLauncher is called, and setLauncher can also reset it to null.
    */
   private b_2 launcher;

   public final void launch(Object input, c_2 options) {
      b_2 current = this.launcher;
      Unit result;
      if (current != null) {
         current.b(input, options);
         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      // result is null only when launcher was null, so calling before setLauncher fails fast
      // instead of being silently ignored.
      if (result == null) {
         throw new IllegalStateException("Launcher has not been initialized");
      }
   }

   public final void setLauncher(b_2 launcher) {
      this.launcher = launcher;
   }

   public final void unregister() {
      b_2 current = this.launcher;
      Unit result;
      if (current != null) {
         current.c();
         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      if (result == null) {
         throw new IllegalStateException("Launcher has not been initialized");
      }
   }
}
