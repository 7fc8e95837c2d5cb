/*
 * Bundles a file's name, its File on disk and its content Uri.
 */
package app.photo.files

import android.net.Uri
import java.io.File

data class FileUriModel(
    val name: String,
    val file: File,
    val uri: Uri
)
