package app.errors

/**
 * Carries another failure as its cause; readers unwrap it to reach the original error.
 */
class WrappedException(cause: Throwable?) : RuntimeException(cause)
