/*
 * Adapts a LauncherHolder to the b_2 type: b(input, options) is forwarded to the holder's launch.
 * The stored contract is kept alongside the holder.
 */
package app.activity.compose;

import androidx.compose.runtime.i5_2;
import androidx.core.app.c_2;

import d.b_2;

public final class ActivityResultLauncherImpl extends b_2 {
   private final LauncherHolder holder;
   private final i5_2 contract;

   public ActivityResultLauncherImpl(LauncherHolder holder, i5_2 contract) {
      this.holder = holder;
      this.contract = contract;
   }

   @Override
   public void b(Object input, c_2 options) {
      this.holder.launch(input, options);
   }

   @Override
   public void c() {
      // c() always throws, so this object cannot be unregistered directly; go through the holder
      // instead.
      throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
   }
}
