package book.passengers

class DefaultMinButtonEnableUseCase : MinButtonEnableUseCase {
    // One more tap would take the counter below minCount once count has reached it.
    override fun isEnabled(count: Int, minCount: Int): Boolean = count > minCount
}
