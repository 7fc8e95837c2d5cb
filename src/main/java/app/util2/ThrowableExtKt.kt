/*
 * Detects ProcessCanceledException or a subclass by walking the superclass chain and comparing
 * canonical names; rethrowUnchecked rethrows any throwable while being typed as a
 * RuntimeException.
 */
package app.util2

fun Throwable.isProcessCanceledException(): Boolean {
    var cls: Class<*>? = javaClass
    while (cls != null) {
        if (cls.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
        cls = cls.superclass
    }
    return false
}

fun rethrowUnchecked(e: Throwable): RuntimeException {
    throw e
}
