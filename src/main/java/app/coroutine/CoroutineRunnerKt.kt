/*
 * Runs block with a receiver and a continuation and delivers its outcome, in one launching variant
 * and two awaiting ones of the same shape: an a_2 block is invoked directly, and any other block
 * goes through b_2.e. runCoroutine passes the continuation that g_2.a makes from completion, then
 * resumes it with either the result or the exception mapped by s_2.a. The awaiting variants pass
 * cont itself and wrap a thrown exception in a0_2. They hand any value other than b_2.f() to
 * cont.s0 and act on the state it returns.
 */
package app.coroutine

import ds.a0_2
import ds.e2_2
import ds.y2_2
import hp.n_2
import `is`.c0_2
import `is`.k0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.a_2
import kotlin.coroutines.jvm.internal.g_2
import to.r_2
import to.s_2
import yo.b_2

public fun <R, T> runCoroutine(
    block: n_2,
    receiver: R,
    completion: Continuation<T>
) {
    val cancellable = g_2.a(completion)
    var result: Any?
    try {
        val value = completion.context
        // The object returned by k0_2.c is handed back to k0_2.a in the finally, so that step runs
        // even when block throws.
        val oldValue = k0_2.c(value, null)
        try {
            result = if (block is a_2) {
                block.invoke(receiver, cancellable)
            } else {
                b_2.e(block, receiver, cancellable)
            }
        } finally {
            k0_2.a(value, oldValue)
        }
    } catch (e: Throwable) {
        val exception = s_2.a(e)
        val exceptionResult = exception
        cancellable.resumeWith(r_2.b(exceptionResult))
        return
    }

    // A result identical to b_2.f() is not resumed here.
    if (result !== b_2.f()) {
        cancellable.resumeWith(r_2.b(result))
    }
}

public fun <T, R> runCoroutineAwait(
    cont: c0_2<T>,
    receiver: R,
    block: n_2
): T {
    val value = try {
            if (block is a_2) {
                block.invoke(receiver, cont)
            } else {
                b_2.e(block, receiver, cont)
            }

    } catch (t: Throwable) {
        a0_2(t)
    }

    return if (value === b_2.f()) {
        b_2.f() as T
    } else {
        val state = cont.s0(value)
        when {
            state === e2_2.b -> {
                b_2.f() as T
            }

            state is a0_2 -> {
                throw state.a
            }

            else -> {
                e2_2.h(state) as T
            }
        }
    }
}

public fun <T, R> runCoroutineAwaitChecked(
    cont: c0_2<T>,
    receiver: R,
    block: n_2
): T {
    val value = try {
            if (block is a_2) {
                block.invoke(receiver, cont)
            } else {
                b_2.e(block, receiver, cont)
            }

    } catch (t: Throwable) {
        a0_2(t)
    }

    return if (value === b_2.f()) {
        b_2.f() as T
    } else {
        val state = cont.s0(value)
        when {
            state === e2_2.b -> {
                b_2.f() as T
            }

            state is a0_2 -> {
                val cause = state.a
                // The cause is rethrown unless it is a y2_2 whose a is this same cont; in that
                // case a value of type a0_2 throws its own cause, and any other value is returned
                // as T.
                if (cause !is y2_2 || cause.a !== cont) {
                    throw cause
                } else if (value is a0_2) {
                    throw value.a
                } else {
                    value as T
                }
            }

            else -> {
                e2_2.h(state) as T
            }
        }
    }
}
