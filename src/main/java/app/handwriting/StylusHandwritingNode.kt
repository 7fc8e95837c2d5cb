/*
 * Watches a pointer gesture and decides whether it should start handwriting. Drag-style movement
 * of the pressed pointer is followed until it passes a threshold or the wait ends, and only then
 * does the node react. At that point it calls l_2.a if the node is unfocused, then runs
 * onHandwritingSlopExceeded, then consumes the rest of the gesture. Focus, tracked in isFocused,
 * and where the press landed decide whether the node watches events in the Initial or the Main
 * pass.
 */
package app.handwriting

import androidx.compose.foundation.text.handwriting.a_2
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import f2.b0_2
import f2.l0_2
import f2.p0_2
import f2.q_2
import f2.s_2
import l2.k_2
import l2.m_2
import l2.u1_2
import r1.d_2
import r1.n_2
import w.h0_2
import w.p1_2
import w.q1_2
import s1.e_2 as s1e

internal open class StylusHandwritingNode(
    var onHandwritingSlopExceeded: () -> Unit
) : m_2(), u1_2, d_2, r1.m_2 {
    /**
     * Calls from h1 and m1 are forwarded to this inner node, which runs the gesture handler below.
     */
    private val pointerInputNode = z2(
        p0_2.a(
            PointerInputEventHandler {
                h0_2.d(this) {

                    val down = p1_2.e(
                        this,
                        true,
                        s_2.Initial
                    )
                    // Any down whose n() matches neither of the two l0_2.a values ends the handler
                    // without any effect.
                    if (!l0_2.g(down.n(), l0_2.a.c())
                        && !l0_2.g(down.n(), l0_2.a.a())
                    ) {
                        return@d
                    }

                    // The high and low 32-bit halves of down.h() are read as floats and checked
                    // against the integer halves of a(). For example, if a() packs 100 and 40, a
                    // press at (50, 10) passes and one at (120, 10) fails.
                    val tapOnIcon =
                        Float.fromBits((down.h() shr 32).toInt()) >= 0f
                            && Float.fromBits((down.h() shr 32).toInt()) < (a() shr 32).toInt()
                            .toFloat()
                            && Float.fromBits((down.h() and 0xFFFFFFFF).toInt()) >= 0f
                            && Float.fromBits((down.h() and 0xFFFFFFFF).toInt()) < (a() and 0xFFFFFFFF).toInt()
                            .toFloat()
                    // Watching in the Initial pass lets this node see the events before children
                    // do in the Main pass.
                    val handwritingPass =
                        if (isFocused || tapOnIcon) s_2.Initial
                        else s_2.Main

                    var event = d1(handwritingPass)
                    // The pressed, unconsumed change of the pointer that went down
                    var exceededTouchSlop = event.c().firstOrNull { change ->
                        !change.p() && b0_2.b(change.f(), down.f()) && change.i()
                    } ?: return@d
                    while (true) {
                        // The timeout check comes before the threshold check, so an event that
                        // meets both ends the gesture instead of triggering it.
                        if (exceededTouchSlop.o() - down.o() >= viewConfiguration.c()
                            || q1_2.b(event)
                        ) {
                            return@d
                        }
                        if (s1e.k(
                                s1e.p(exceededTouchSlop.h(), down.h())
                            ) > viewConfiguration.d()
                        ) {
                            break
                        }
                        event = d1(handwritingPass)
                        exceededTouchSlop = event.c().firstOrNull { change ->
                            !change.p() && b0_2.b(change.f(), down.f()) && change.i()
                        } ?: return@d
                    }
                    // The focus call is made before the callback, so the callback runs with that
                    // call already made.
                    if (!isFocused) {
                        l_2.a(this@StylusHandwritingNode)
                    }
                    onHandwritingSlopExceeded()
                    // Consuming the change that crossed the threshold keeps other handlers from
                    // acting on it as well.
                    exceededTouchSlop.a()

                    // Consume the rest of the gesture
                    while (true) {
                        // This loop ends only when no matching change remains, for example once
                        // the pointer has been lifted.
                        event = d1(s_2.Initial)
                        val change = event.c().firstOrNull { change ->
                            !change.p() && b0_2.b(change.f(), down.f()) && change.i()
                        } ?: return@d
                        change.a()
                    }
                }
            }
        )
    )
    /**
     * It stays false until y1 runs. The handler reads it at each event, so a focus change during a
     * gesture affects only gestures that start later.
     */
    private var isFocused = false


    override fun y1(focusState: n_2) {
        isFocused = focusState.b()
    }

    override fun X0(): Long {
        return a_2.a().a(
            k_2.l(this)
        )
    }

    override fun h1(pointerEvent: q_2, pass: s_2, bounds: Long) {
        pointerInputNode.h1(
            pointerEvent,
            pass,
            bounds
        )
    }

    override fun m1() {
        pointerInputNode.m1()
    }
}
