/*
 * Holds a composition local for a j0_2 owner that is null by default through
 * NullDispatcherOwnerProvider; provide pairs an owner with it.
 */
package app.activity.compose

import androidx.activity.j0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.z2_2

public object LocalOnBackPressedDispatcherOwner {

    private val localDispatcherOwner: z2_2<j0_2?> =
        i0_2.h(null, NullDispatcherOwnerProvider, 1, null)

    public infix fun provide(owner: j0_2): a3_2<j0_2?> {
        return localDispatcherOwner.provides(owner)
    }
}
