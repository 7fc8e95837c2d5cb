package contract

import android.content.Intent
import android.net.Uri
import java.util.LinkedHashSet

/**
 * Base for contracts whose result holds [Uri]s.
 */
public abstract class MultipleUriContract : ResultContract<Any, Any>() {

    internal companion object {

        /**
         * Collects the [Uri] of [Intent.getData] followed by those of [Intent.getClipData],
         * in index order, without duplicates.
         */
        internal fun Intent.extractUris(): List<Uri> {
            // LinkedHashSet keeps first-seen order and drops repeats; for example, data A with
            // clip items A, B gives [A, B].
            val uris = LinkedHashSet<Uri>()
            data?.let { uris.add(it) }
            val clipData = clipData
            // With neither data nor clip data present, an empty list is returned.
            if (clipData == null && uris.isEmpty()) {
                return emptyList()
            }
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    // Clip items without a uri are skipped.
                    val uri = clipData.getItemAt(i).uri
                    if (uri != null) {
                        uris.add(uri)
                    }
                }
            }
            return ArrayList(uris)
        }
    }
}
