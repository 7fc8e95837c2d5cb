/*
 * Returns the outcome's payload when it is a Success, otherwise Success.EMPTY.
 */
package app.util2

import kr.Outcome
import vq.Success

fun Outcome.getResultOrDefault(): Success {
    return payload() as? Success ?: Success.EMPTY
}
