/*
 * Server verdict for RalneNix booking: its notice plus its minimum and recommended times.
 */
package book.validation

data class RalneNixDateCheck(
    val isAllowRalneNix: Boolean,
    val message: String?,
    val minTime: Long,
    val recommendedTime: Long
)
