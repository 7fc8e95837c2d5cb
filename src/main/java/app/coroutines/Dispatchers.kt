/*
 * Builds Android Handlers on a given Looper, optionally asynchronous ones whose messages are not
 * held back by sync barriers, and wraps them in HandlerDispatcherImpl instances. A main-looper
 * dispatcher is built once, when the file's top-level values initialize.
 */
package app.coroutines

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

fun createHandler(looper: Looper, async: Boolean): Handler =
    if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Handler.createAsync is static, so it is invoked with a null receiver.
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            try {
                // Below API 28 the hidden (Looper, Callback, Boolean) constructor is tried, with
                // true as the async flag. Only NoSuchMethodException falls back to a plain
                // Handler; other reflection errors propagate.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                ).newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                Handler(looper)
            }
        }
    } else {
        Handler(looper)
    }

fun createDispatcher(handler: Handler, name: String?): HandlerDispatcher =
    HandlerDispatcherImpl(
        handler,
        name
    )

@JvmField
val main: HandlerDispatcher? = runCatching {
    HandlerDispatcherImpl(
        createHandler(
            Looper.getMainLooper(), true
        )
    )
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null
