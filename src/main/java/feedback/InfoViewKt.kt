/*
 * Builds a lazy list of five feature cards, each showing an icon above a text label. InfoView pads
 * its modifier with a top value read from topPaddingState and a fixed bottom value, attaches a
 * list state through PagerTouchModifiers, and hands a remembered lambda to the list call.
 * buildFeatureRow supplies that lambda's items and calls FeaturesView once per index. Each
 * composable packs per-parameter change flags into a dirty bitmask and passes a skip test on it to
 * the composer. It then registers a restart lambda that calls back into itself through an update
 * helper with bit 0 of changed set.
 */
package feedback

import a0.e_2
import a0.m_2
import a0.v0_2
import androidx.compose.foundation.b_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.i5_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m5_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.x_2
import androidx.compose.runtime.z3_2
import androidx.compose.ui.d_2
import app.common.PagerTouchModifiers
import app.resources.DrawableIds
import app.resources.StringIds2
import c0.j0_2
import c0.q0_2
import c0.t0_2
import f0.g_2
import j2.a0_2
import m3.h_2
import m3.w_2
import resources.i2_2
import colorspace.o1_2
import u.m0_2
import functions.c0_2

/**
 * Draws one fixed-size card whose padding, icon and label come from the caller; bits 0 and 1 of
 * defaultBits mark startPadding and endPadding as omitted, and an omitted value becomes 4 before
 * use.
 */
fun FeaturesView(
    startPadding: Float,
    endPadding: Float,
    iconRes: Int,
    labelRes: Int,
    composer: n_2,
    changed: Int,
    defaultBits: Int
) {
    var start = startPadding
    var end = endPadding
    // dirty starts as the caller's changed flags; each parameter owns a two-bit slot (start mask
    // 6, end 0x30, icon 0x180, label 0xc00) that is filled below only when the caller left it
    // zero.
    var dirty = changed
    val restartComposer = composer.h(1490162390)
    val startDefault = defaultBits and 1
    // A defaulted start sets its whole slot to 6, so the skip test treats it as settled and the
    // composer is never asked about the value.
    if (startDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        // Otherwise the slot gets 4 when c(start) returns true and 2 when it returns false;
        // changed = 0 with c false leaves dirty = 2.
        dirty = (if (restartComposer.c(start)) 4 else 2) or changed
    }
    val endDefault = defaultBits and 2
    if (endDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.c(end)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.d(iconRes)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.d(labelRes)) 2048 else 1024
    }
    // 0x493 keeps bit 0 and the low bit of each slot; the result equals 1170 (2|16|128|1024) only
    // when all four checks answered false and bit 0 is clear, which makes the first argument
    // false.
    if (restartComposer.n((dirty and 0x493) != 1170, dirty and 1)) {
        if (startDefault != 0) {
            // Defaults are resolved only inside this branch, so on the skipped path start and end
            // keep the values as passed.
            start = h_2.k(4f)
        }
        if (endDefault != 0) {
            end = h_2.k(4f)
        }
        if (x_2.L()) {
            x_2.U(1490162390, dirty, -1, "com.example.rideapp.ui.modules.rides.view.FeaturesView (InfoView.kt:69)")
        }
        val modifierCompanion = d_2.a_5
        // Fixed-size card with start/end spacing and a light rounded background
        val cardModifier = b_2.a(
            t_2.r(y_2.h(y_2.r(modifierCompanion, h_2.k(160f)), h_2.k(100f)), start, 0.0f, end, 0.0f, 10, null),
            o1_2.d(4293915121L),
            g_2.c(h_2.k(12f))
        )
        val alignment = m1.e_2.a
        val measurePolicy: a0_2 = m_2.a(e_2.a.r(h_2.k(4f), alignment.l()), alignment.g(), restartComposer, 54)
        val compositeKeyHash = i_2.b(restartComposer, 0).hashCode()
        val localMap = restartComposer.r()
        val materializedModifier = androidx.compose.ui.c_2.e(restartComposer, cardModifier)
        val nodeCompanion = l2.g_2.K
        val factory = nodeCompanion.a()
        if (restartComposer.j() == null) {
            i_2.d()
        }
        // Emit the column layout node, reusing it when not inserting
        restartComposer.H()
        if (restartComposer.f()) {
            restartComposer.K(factory)
        } else {
            restartComposer.s()
        }
        val updater = m5_2.a(restartComposer)
        m5_2.b(updater, measurePolicy, nodeCompanion.c())
        m5_2.b(updater, localMap, nodeCompanion.e())
        val setCompositeKeyHash = nodeCompanion.b()
        // The hash is rewritten when f() is true or the stored value from C() differs, so an
        // unchanged hash on an existing node costs no write.
        if (updater.f() || updater.C() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.o(compositeKeyHash, setCompositeKeyHash)
        }
        m5_2.b(updater, materializedModifier, nodeCompanion.d())
        v0_2.a(t_2.r(modifierCompanion, 0.0f, h_2.k(8f), 0.0f, 0.0f, 13, null), restartComposer, 6)
        val iconModifier = y_2.h(y_2.r(modifierCompanion, h_2.k(32f)), h_2.k(32f))
        // The painter call receives the icon slot shifted right by 6, moving bits 7–8 down to bits
        // 1–2.
        m0_2.c(
            q2.d_2.c(iconRes, restartComposer, (dirty shr 6) and 0xe),
            null, iconModifier, null, null, 0.0f, null, restartComposer, 432, 120
        )
        val labelModifier = t_2.q(modifierCompanion, h_2.k(12f), h_2.k(4f), h_2.k(12f), h_2.k(8f))
        // Shifting by 9 moves the label slot from bits 10–11 into bits 1–2, the position
        // startPadding uses in this function.
        val label = q2.g_2.b(labelRes, restartComposer, (dirty shr 9) and 0xe)
        i2_2.b(
            label, labelModifier, o1_2.d(4284707697L), w_2.f(12), null, c0_2(500), null, w_2.d(0.5), null,
            g3.j_2.h(g3.j_2.b.a()), w_2.f(16), 0, false, 0, 0, null, null, restartComposer,
            12782976, 6, 129360
        )
        restartComposer.v()
        if (x_2.L()) {
            x_2.T()
        }
    } else {
        restartComposer.L()
    }
    // k() may return null, and then no restart lambda is registered; otherwise the lambda captures
    // the resolved padding values and the caller's original changed, not dirty.
    val scope: z3_2? = restartComposer.k()
    if (scope != null) {
        val finalStart = start
        val finalEnd = end
        scope.a { nextComposer: n_2, force: Int ->
            updateFeaturesView(finalStart, finalEnd, iconRes, labelRes, changed, defaultBits, nextComposer, force)
        }
    }
}

private fun updateFeaturesView(
    startPadding: Float,
    endPadding: Float,
    iconRes: Int,
    labelRes: Int,
    changed: Int,
    defaultBits: Int,
    composer: n_2,
    force: Int
) {
    // Bit 0 is forced on in changed before e3_2.a, and defaultBits passes through unchanged, so
    // omitted padding is resolved to 4 again on restart.
    FeaturesView(startPadding, endPadding, iconRes, labelRes, composer, e3_2.a(changed or 1), defaultBits)
}

/**
 * Only bit 1 of defaultBits is checked, and it marks modifier as omitted; topPaddingState has no
 * default.
 */
fun InfoView(topPaddingState: i5_2<Int>, modifier: d_2, composer: n_2, changed: Int, defaultBits: Int) {
    var dirty = changed
    val restartComposer = composer.h(-1172696043)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.U(topPaddingState)) 4 else 2) or changed
    }
    val modifierDefault = defaultBits and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.U(modifier)) 32 else 16
    }
    // 0x13 keeps bit 0 and the low bit of both slots; for example, changed = 0 with both U checks
    // false gives dirty = 2|16 = 18, matching the skip value.
    if (restartComposer.n((dirty and 0x13) != 18, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = d_2.a_5
        }
        if (x_2.L()) {
            x_2.U(-1172696043, dirty, -1, "com.example.rideapp.ui.modules.rides.view.InfoView (InfoView.kt:35)")
        }
        val listState: q0_2 = t0_2.c(0, 0, restartComposer, 0, 3)
        // Top padding is topPaddingState.value converted to Float and bottom padding is 28, both
        // read each time the body runs; the list state is passed here together with true.
        val rowModifier = PagerTouchModifiers.listStateModifier(
            t_2.r(
                y_2.g(currentModifier, 0.0f, 1, null), 0.0f, h_2.k(topPaddingState.value.toFloat()),
                0.0f, h_2.k(28f), 5, null
            ),
            listState,
            true
        )
        // The row content lambda is remembered so it is created only once
        var rowContent = restartComposer.C()
        // The value from n_2.a.a() marks that nothing is stored yet; the lambda captures nothing
        // from this call, so one stored instance serves every later pass.
        if (rowContent == n_2.a.a()) {
            rowContent = { lazyRow: j0_2 -> buildFeatureRow(lazyRow) }
            restartComposer.t(rowContent)
        }
        c0.d_2.e(
            rowModifier, null, null, false, null, null, null, false, null,
            rowContent as (j0_2) -> Unit, restartComposer, 805306368, 510
        )
        if (x_2.L()) {
            x_2.T()
        }
    } else {
        restartComposer.L()
    }
    val scope: z3_2? = restartComposer.k()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.a { nextComposer: n_2, force: Int ->
            updateInfoView(topPaddingState, finalModifier, changed, defaultBits, nextComposer, force)
        }
    }
}

/**
 * Gives the list five icon and label pairs in fixed order; the lambdas below only index into this
 * list, so the count and the content stay in step.
 */
private fun buildFeatureRow(lazyRow: j0_2) {
    val items = listOf(
        Pair(DrawableIds.ic_car, StringIds2.label_view_detail),
        Pair(DrawableIds.ic_ring, StringIds2.label_get_notification),
        Pair(DrawableIds.ic_chat, StringIds2.label_chat_driver),
        Pair(DrawableIds.ic_feedback, StringIds2.label_feedback),
        Pair(DrawableIds.ic_locate, StringIds2.label_locate_driver)
    )
    // The call receives the item count, a null second argument, a per-index type lambda, and the
    // item content wrapped by h1.h_2.b with a fixed key and true.
    lazyRow.a(
        items.size,
        null,
        // Every item shares the default content type
        { index: Int ->
            items[index]
            null
        },
        h1.h_2.b(2039820996, true, { itemScope: c0.e_2, index: Int, composer: n_2, changed: Int ->
            var dirty = if ((changed and 6) == 0) {
                (if (composer.U(itemScope)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.d(index)) 32 else 16
            }
            // Mask 0x93 also tests bit 7, which only the incoming changed can set, so matching 146
            // needs both slots at their false value plus that bit from the caller.
            if (composer.n((dirty and 0x93) != 146, dirty and 1)) {
                if (x_2.L()) {
                    x_2.U(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                }
                val item = items[index]
                // V(931503724) and P() bracket the card call, so the two must stay paired around
                // it.
                composer.V(931503724)
                // Outer cards get 16 on their outer edge and 4 elsewhere: index 0 gives 16/4,
                // index 2 gives 4/4, and index 4 (lastIndex of five) gives 4/16; changed = 0 and
                // defaultBits = 0 make FeaturesView check all four values itself.
                FeaturesView(
                    startPadding = h_2.k(if (index == 0) 16f else 4f),
                    endPadding = h_2.k(if (index == items.lastIndex) 16f else 4f),
                    iconRes = item.first,
                    labelRes = item.second,
                    composer = composer,
                    changed = 0,
                    defaultBits = 0
                )
                composer.P()
                if (x_2.L()) {
                    x_2.T()
                }
            } else {
                composer.L()
            }
        })
    )
}

private fun updateInfoView(topPaddingState: i5_2<Int>, modifier: d_2, changed: Int, defaultBits: Int, composer: n_2, newLine: Int) {
    // Re-enters InfoView with the original changed plus bit 0, passed through e3_2.a, and the same
    // defaultBits.
    InfoView(topPaddingState, modifier, composer, e3_2.a(changed or 0x1), defaultBits)
}
