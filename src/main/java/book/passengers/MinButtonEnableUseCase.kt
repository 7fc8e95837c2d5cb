package book.passengers

/**
 * Whether a remove button may stay enabled: count is what the counter shows, minCount the least
 * it may go down to.
 */
interface MinButtonEnableUseCase {
    fun isEnabled(count: Int, minCount: Int): Boolean
}
