package reactive

import io.reactivex.plugins.RxJavaPlugins

/** RxJava 2's io.reactivex.plugins.RxJavaPlugins under the name the code uses. */
object ReactivePlugins {
    /** RxJavaPlugins.setErrorHandler. */
    @JvmStatic
    fun setErrorHandler(handler: (Throwable) -> Unit) = RxJavaPlugins.setErrorHandler { handler(it) }
}
