package util

/** Kotlin's lazy (kotlin.lazy) under the name the code uses. */
object LazyHelper {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
