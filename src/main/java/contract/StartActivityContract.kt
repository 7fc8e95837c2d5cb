package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * A [ResultContract] that takes an [Intent] as input and returns an [ActivityResult] as output.
 */
public class StartActivityContract : ResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        // The input intent is launched unchanged.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // The result code and data pass through unparsed, so callers must check RESULT_OK
        // themselves.
        return ActivityResult(resultCode, intent)
    }

    public companion object
}
