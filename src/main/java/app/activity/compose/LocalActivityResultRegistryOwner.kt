/*
 * Resolves the registry owner for the current composition. A value given through provide takes
 * priority; otherwise the context wrapper chain is searched.
 */
package app.activity.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.x_2
import androidx.compose.runtime.z2_2
import androidx.compose.ui.platform.m0_2
import d.e_2

public object LocalActivityResultRegistryOwner {

    /**
     * Defaults to null through NullRegistryOwnerProvider, so an owner that was never provided
     * reads as null here.
     */
    private val localRegistryOwner: z2_2<e_2?> =
        i0_2.h(null, NullRegistryOwnerProvider, 1, null)

    public fun current(n: n_2, i: Int): e_2? {
        if (x_2.L()) {
            x_2.U(
                1418020823, i, -1,
                "androidx.activity.compose.LocalActivityResultRegistryOwner.<get-current> (ActivityResultRegistry.kt:48)"
            )
        }
        var owner: e_2? = n.consume(localRegistryOwner) as e_2?
        if (owner == null) {
            // The two branches open different replace groups, and the shared endReplaceGroup call
            // below closes whichever one was opened.
            n.startReplaceGroup(1006590171)
            // Nothing provided: look for an owner along the context wrapper chain
            var context: Context = n.consume(m0_2.g()) as Context
            // Follows baseContext links until a context implements e_2; reaching a context that is
            // not a wrapper ends the search with null.
            while (context is ContextWrapper) {
                if (context is e_2) {
                    owner = context
                    break
                }
                context = context.baseContext
            }
        } else {
            n.startReplaceGroup(1006589303)
        }
        n.endReplaceGroup()
        if (x_2.L()) {
            x_2.T()
        }
        return owner
    }

    public infix fun provide(owner: e_2): a3_2<e_2?> {
        return localRegistryOwner.provides(owner)
    }
}
