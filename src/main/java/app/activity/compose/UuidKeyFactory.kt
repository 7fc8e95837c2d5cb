/*
 * Produces a random UUID string, used as the launcher registry key.
 */
package app.activity.compose

import java.util.UUID

internal object UuidKeyFactory : Function0<String> {

    override fun invoke(): String {
        return UUID.randomUUID().toString()
    }
}
