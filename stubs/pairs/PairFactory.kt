package pairs

/** Kotlin's Pair constructor (`a to b`) under the name the code uses. */
object PairFactory {
    @JvmStatic
    fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)
}
