/*
 * Dispose hook that unregisters the launcher kept in its LauncherHolder.
 */
package app.activity.compose

import androidx.compose.runtime.y0_2

class LauncherUnregisterEffect(
    private val holder: LauncherHolder,
) : y0_2 {

    override fun dispose() {
        holder.unregister()
    }
}
