/*
 * Builds an activity result launcher inside a composition and keeps it registered with the
 * registry found through LocalActivityResultRegistryOwner. The holder, the launcher and the effect
 * are cached through n in that fixed order, and a stored value is reused unless it is the
 * n_2.a.a() sentinel. The effect registers under a UUID string key and returns a
 * LauncherUnregisterEffect that unregisters on dispose.
 */
package app.activity.compose

import androidx.compose.runtime.c1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.t4_2
import androidx.compose.runtime.x_2
import androidx.compose.runtime.y0_2
import androidx.compose.runtime.z0_2
import contract.a_2

fun <I, O> rememberLauncherForActivityResult(
    contract: a_2<I, O>,
    onResult: (O) -> Unit,
    n: n_2,
    i: Int
): ActivityResultLauncherImpl {
    if (x_2.L()) {
        x_2.U(-1408504823, i, -1, "androidx.activity.compose.rememberLauncherForActivityResult (ActivityResultRegistry.kt:82)")
    }
    val currentContract = t4_2.m(contract, n, i and 0xe)
    // The registered callback reads currentOnResult.value when a result arrives rather than
    // capturing onResult directly.
    val currentOnResult = t4_2.m(onResult, n, (i shr 3) and 0xe)
    val key = i1.d_2.d(
        arrayOf<Any?>(),
        null,
        null,
        UuidKeyFactory,
        n,
        3072,
        6
    ) as String

    // Throws IllegalStateException when no owner was provided and none is found on the context
    // chain.
    val activityResultRegistry = (LocalActivityResultRegistryOwner.current(n, 6)
        ?: throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"))
        .activityResultRegistry

    val launcherHolder = n.C().let { current ->
        if (current === n_2.a.a()) {
            LauncherHolder().also {
                n.t(it)
            }
        } else {
            current
        }
    } as LauncherHolder

    val activityResultLauncher = n.C().let { current ->
        if (current === n_2.a.a()) {
            ActivityResultLauncherImpl(
                launcherHolder, currentContract,
            ).also { n.t(it) }
        } else current
    } as ActivityResultLauncherImpl

    // The non-short-circuit or runs every check on each call, and any true result rebuilds the
    // effect.
    val invalid = n.E(launcherHolder) or n.E(activityResultRegistry) or n.U(key) or n.E(contract) or
        n.U(currentOnResult)

    // The remembered effect is rebuilt only when one of its inputs changed
    val effect = n.C().let { current ->
        if (invalid || current === n_2.a.a()) {
            val newEffect: (z0_2) -> y0_2 = {
                launcherHolder.setLauncher(
                    activityResultRegistry.m(key, contract) { o -> currentOnResult.value.invoke(o) }
                )
                LauncherUnregisterEffect(launcherHolder)
            }
            newEffect.also { n.t(it) }
        } else current
    } as (z0_2) -> y0_2

    c1_2.a(activityResultRegistry, key, contract, effect, n, i shl 6 and 0x380)
    if (x_2.L()) {
        x_2.T()
    }
    return activityResultLauncher
}
