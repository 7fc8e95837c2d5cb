/*
 * Holds a single shared defaultSpec, built as g0_2(false) when the object is first initialised.
 */
package resources

import v2.g0_2

object SwipeableDefaults {
    val defaultSpec = g0_2(false)
}
