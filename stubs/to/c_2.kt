package to

/** kotlin ExceptionsKt under the name the code uses: c(throwable) is stackTraceToString(). */
object c_2 {
    fun c(throwable: Throwable): String = throwable.stackTraceToString()
}
