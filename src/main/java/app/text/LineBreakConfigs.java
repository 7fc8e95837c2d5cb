/*
 * Returns a fresh LineBreakConfig.Builder from Android's text API on each call.
 */
package app.text;

import android.graphics.text.LineBreakConfig;

public abstract class LineBreakConfigs {
   public static LineBreakConfig.Builder newBuilder() {
      return new LineBreakConfig.Builder();
   }
}
