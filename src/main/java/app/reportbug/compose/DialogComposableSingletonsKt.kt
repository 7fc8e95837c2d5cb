/*
 * Holds the fixed composable lambdas that the connection-lost dialog passes in: a label, a body
 * text and an OK button. Each is created once through h_2.b with its own key. Each body looks up a
 * string id with g_2.b and passes the result as the first argument to i2_2.b. Each body first asks
 * composer.n whether to run and calls composer.L to skip when it does not. Tracing through x_2
 * wraps the work only while x_2.L() is true, with the same key as the lambda.
 */
package app.reportbug.compose

import a0.t0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.x_2
import app.resources.StringIds
import h1.h_2
import q2.g_2
import resources.i2_2

object DialogComposableSingletonsKt {
    /**
     * Built once when the object initializes; the key matches the one OkButtonContent passes to
     * x_2.U.
     */
    val okButtonLambda: Function3<t0_2, n_2, Int, Unit> =
        h_2.b(
            -2025124918,
            false,
            DialogComposableSingletonsKt::OkButtonContent
        )
    /**
     * Passed by Dialog as the dialog's label slot.
     */
    val connectionLostLabelLambda: Function2<n_2, Int, Unit> =
        h_2.b(
            1893095645,
            false,
            DialogComposableSingletonsKt::ConnectionLostLabelContent
        )
    /**
     * Passed by Dialog as the dialog's text slot; same key as ConnectionLostTextContent's trace.
     */
    val connectionLostTextLambda: Function2<n_2, Int, Unit> =
        h_2.b(1952316382, false) { composer: n_2, i: Int ->
            ConnectionLostTextContent(composer, i)
        }


    private fun ConnectionLostLabelContent(composer: n_2, i: Int) {
        // For i = 2, i and 3 is 2, so false goes to composer.n; when n returns false, L runs and
        // nothing is emitted.
        if (!composer.n(i and 3 != 2, i and 1)) {
            composer.L()
            return
        }
        if (x_2.L()) {
            x_2.U(
                1893095645,
                i,
                -1,
                "ru.belrolia.iwayapp.ui.modules.reportBug.view.ComposableSingletons\$DialogKt.lambda\$1893095645.<anonymous> (Dialog.kt:17)"
            )
        }
        // Only the string and the composer are given; the final 131070 leaves the other arguments
        // to their defaults.
        i2_2.b(
            g_2.b(StringIds.label_connection_lost, composer, 0),
            null,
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
            131070
        )
        if (x_2.L()) {
            x_2.T()
        }
    }

    private fun ConnectionLostTextContent(composer: n_2, i: Int) {
        if (!composer.n(i and 3 != 2, i and 1)) {
            composer.L()
            return
        }
        if (x_2.L()) {
            x_2.U(
                1952316382,
                i,
                -1,
                "ru.belrolia.iwayapp.ui.modules.reportBug.view.ComposableSingletons\$DialogKt.lambda\$1952316382.<anonymous> (Dialog.kt:18)"
            )
        }
        i2_2.b(
            g_2.b(StringIds.text_connection_lost, composer, 0),
            null,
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
            131070
        )
        if (x_2.L()) {
            x_2.T()
        }
    }

    private fun OkButtonContent(scope: t0_2, composer: n_2, i: Int) {
        // This lambda takes a scope, so its mask is 0x11 against 16: for i = 16 the first argument
        // is false.
        if (!composer.n(i and 0x11 != 16, i and 1)) {
            composer.L()
            return
        }
        if (x_2.L()) {
            x_2.U(
                -2025124918,
                i,
                -1,
                "ru.belrolia.iwayapp.ui.modules.reportBug.view.ComposableSingletons\$DialogKt.lambda\$-2025124918.<anonymous> (Dialog.kt:24)"
            )
        }
        // The button content is the text found for StringIds.ok.
        i2_2.b(
            g_2.b(StringIds.ok, composer, 0),
            null,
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
            131070
        )
        if (x_2.L()) {
            x_2.T()
        }
    }
}
