/*
 * Default factory that always yields null for the dispatcher owner local.
 */
package app.activity.compose

import androidx.activity.j0_2

internal object NullDispatcherOwnerProvider : Function0<j0_2?> {
    override fun invoke(): j0_2? {
        return null
    }
}
