/*
 * Holds one statically created lambda whose body, content, passes a built ReportBugColors value to
 * t0.w0_2.b; getReportBugLambda hands out that shared instance.
 */
package app.reportbug.compose;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.x_2;

import kotlin.Unit;

import u0.a_2;

public final class ComposableSingletons {
  public static final ComposableSingletons INSTANCE = new ComposableSingletons();

  /**
   * The key -193532833 passed here is the same one content gives to x_2.U.
   */
  private static hp.n_2 reportBugLambda = h1.h_2.b(-193532833,
      false, (hp.n_2) (composer, changed) -> content((n_2) composer, (Integer) changed));

  public final hp.n_2 getReportBugLambda() {
    return reportBugLambda;
  }

  private static final Unit content(n_2 $composer, int $changed) {
    // Skips the body when the composer reports nothing has changed
    if ($composer.n((($changed & 0x3) != 2), $changed & 0x1)) {
      if (x_2.L()) {
        x_2.U(-193532833, $changed, -1, "ru.belrolia.iwayapp.ui.modules.reportBug.view.ComposableSingletons$ReportBugViewKt.lambda$-193532833.<anonymous> (ReportBugView.kt:151)");
      }
      t0.w0_2.b(v0.a_2.a(a_2.a), null, null, new ReportBugColors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095, null).build(), $composer, 48, 4);
      if (x_2.L())
        x_2.T();
    } else {
      $composer.L();
    }
    return Unit.a;
  }
}
