package ids

import kotlin.random.Random

/** Kotlin's Random under the name the code uses: a random seed for new ids. */
object IdSeedProvider {
    @JvmStatic
    fun seed(): Int = Random.nextInt()
}
