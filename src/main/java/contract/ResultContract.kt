package contract

import android.content.Context
import android.content.Intent

/**
 * Contract mapping an [Input] to an [Intent] to launch and the returned result to an [Output].
 *
 * @param Input type of the input required to launch
 * @param Output type of the parsed result
 */
public abstract class ResultContract<Input, Output> {
    /**
     * Creates the intent to launch for the given [input].
     */
    public abstract fun createIntent(context: Context, input: Input): Intent

    /**
     * Converts the [resultCode] and the result [intent] to [Output].
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): Output

    /**
     * Returns a [SynchronousResult] derived from the [Input] alone, or null when the intent
     * returned by [createIntent] has to be launched instead.
     */
    @Suppress("UNUSED_PARAMETER")
    public open fun getSynchronousResult(
        context: Context,
        input: Input
    ): SynchronousResult<Output>? {
        // By default there is no shortcut, so the intent from createIntent is always launched.
        // Subclasses override this to answer from the input alone.
        return null
    }

    /**
     * A wrapper around a result obtained without launching an intent.
     */
    public class SynchronousResult<T>(public val value: T)
}
