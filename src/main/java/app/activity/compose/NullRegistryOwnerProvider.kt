/*
 * Default factory giving null, so an unprovided registry owner reads as null.
 */
package app.activity.compose

import d.e_2

internal object NullRegistryOwnerProvider : Function0<e_2?> {
    override fun invoke(): e_2? {
        return null
    }
}
