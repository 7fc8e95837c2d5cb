/*
 * Holds one composable lambda, the back-to-menu text on the report-bug success screen. It is
 * created once through h_2.b and keyed to match its x_2 trace. The body skips through composer.L
 * when composer.n returns false. Otherwise it builds a modifier and passes it with the looked-up
 * string to i2_2.b.
 */
package app.reportbug.compose

import a0.t0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.d_2
import app.resources.StringIds
import h1.h_2
import m3.h_2 as dpHelper
import q2.g_2
import resources.i2_2

object SuccessfullyScreenComposableSingletonsKt {
    /**
     * Created once when the object initializes, so every use shares the same lambda instance.
     */
    val successfullyBackLambda: Function3<t0_2, n_2, Int, Unit> =
        h_2.b(
            1949477021,
            false
        ) { scope: t0_2, composer: n_2, i: Int ->
            SuccessfullyBackButtonContent(scope, composer, i)
        }


    private fun SuccessfullyBackButtonContent(
        scope: t0_2,
        composer: n_2,
        i: Int
    ) {
        if (!composer.n(i and 0x11 != 16, i and 1)) {
            composer.L()
            return
        }
        if (x_2.L()) {
            x_2.U(
                1949477021,
                i,
                -1,
                "ru.belrolia.iwayapp.ui.modules.reportBug.view.ComposableSingletons\$SuccessfullyScreenKt.lambda\$1949477021.<anonymous> (SuccessfullyScreen.kt:75)"
            )
        }
        // Built from d_2.a_5 with the values 24 and 10, each converted through dpHelper.k.
        val modifier = t_2.o(
            d_2.a_5,
            dpHelper.k(24),
            dpHelper.k(10)
        )
        // 131068 differs from the 131070 used in the dialog by 2. Bit 1 is clear here, which lines
        // up with the second argument, the only optional one this call supplies.
        i2_2.b(
            g_2.b(StringIds.report_bug_successfully_back_menu, composer, 0),
            modifier,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            131068
        )
        if (x_2.L()) {
            x_2.T()
        }
    }
}
