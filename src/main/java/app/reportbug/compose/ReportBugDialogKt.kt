/*
 * Shows the connection-lost dialog, with closeClick as both the dismiss action and the confirm
 * action. It records in changed2 whether closeClick changed, reuses a remembered wrapper of it and
 * hands that wrapper, a keyed content lambda and the shared label and text lambdas to t0.h_2.a.
 * Both the skip path and the normal path register a restart block that calls Dialog again with the
 * same click handler.
 */
package app.reportbug.compose

import androidx.compose.runtime.e3_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.x_2
import h1.h_2
import colorspace.n1_2

fun Dialog(
    closeClick: () -> Unit,
    composer: n_2,
    changed: Int
) {
    var changed2 = changed
    val composer2 = composer.h(935487890)
    // When bits 1–3 hold no state yet, composer.E decides it: true sets 4 and false sets 2. For
    // changed = 0 and E true, changed2 becomes 4.
    if (changed2 and 6 == 0) {
        changed2 =
            (if (composer2.E(closeClick)) 4 else 2) or changed2
    }
    // On the skip path, a restart block is still registered so a later recomposition can rerun
    // Dialog.
    if (!composer2.n(changed2 and 3 != 2, changed2 and 1)) {
        composer2.L()
        composer2.k()?.a { restartComposer: n_2, _: Int ->
            Dialog(closeClick, restartComposer, e3_2.a(changed or 1))
        }
        return
    }
    if (x_2.L()) {
        x_2.U(
            935487890,
            changed2,
            -1,
            "ru.belrolia.iwayapp.ui.modules.reportBug.view.Dialog (Dialog.kt:14)"
        )
    }
    // Only the value 4 in bits 1–3 counts as a changed click handler.
    val closeClickChanged = changed2 and 0xe == 4
    var rememberedValue = composer2.C()
    // A new wrapper is stored when the handler changed or when the slot holds the empty marker
    // n_2.a.a(); otherwise the earlier wrapper is reused.
    if (closeClickChanged || rememberedValue == n_2.a.a()) {
        rememberedValue = { closeClick.invoke() }
        composer2.t(rememberedValue)
    }
    val onDismiss = rememberedValue as () -> Unit
    val composableLambda = h_2.d(
        1715433434,
        true,
        { dialogComposer: n_2, i: Int ->
            DialogContent(closeClick, dialogComposer, i)
        },
        composer2,
        54
    )
    // 221232 and 972 are the bit masks passed with these arguments; the null and 0L slots are left
    // to those masks.
    t0.h_2.a(
        onDismiss,
        composableLambda,
        null,
        null,
        DialogComposableSingletonsKt.connectionLostLabelLambda,
        DialogComposableSingletonsKt.connectionLostTextLambda,
        null,
        0L,
        0L,
        null,
        composer2,
        221232,
        972
    )
    if (x_2.L()) {
        x_2.T()
    }
    // Registered after the body so the whole Dialog can be rerun with changed or 1.
    composer2.k()?.a { restartComposer: n_2, _: Int ->
        Dialog(closeClick, restartComposer, e3_2.a(changed or 1))
    }
}

private fun DialogContent(closeClick: () -> Unit, composer: n_2, i: Int) {
    if (!composer.n(i and 3 != 2, i and 1)) {
        composer.L()
        return
    }
    if (x_2.L()) {
        x_2.U(
            1715433434,
            i,
            -1,
            "ru.belrolia.iwayapp.ui.modules.reportBug.view.Dialog.<anonymous> (Dialog.kt:20)"
        )
    }
    // Change detection here comes from composer.U instead of bits in i.
    val closeClickChanged = composer.U(closeClick)
    var rememberedValue = composer.C()
    if (closeClickChanged || rememberedValue == n_2.a.a()) {
        rememberedValue = { closeClick.invoke() }
        composer.t(rememberedValue)
    }
    // The remembered click wrapper is the button's action, and okButtonLambda is its content.
    t0.n_2.a(
        rememberedValue as Function0<Unit>,
        null,
        false,
        null,
        null,
        null,
        null,
        t0.l_2.a.a(
            n1_2.b.f(),
            0L,
            0L,
            0L,
            composer,
            t0.l_2.l shl 12 or 6,
            14
        ),
        null,
        DialogComposableSingletonsKt.okButtonLambda,
        composer,
        805306368,
        382
    )
    if (x_2.L()) {
        x_2.T()
    }
}
