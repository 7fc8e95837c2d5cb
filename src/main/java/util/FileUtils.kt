package util

import java.io.File

object FileUtils {
    /** The file's name without its extension: "photo.png" gives "photo". */
    fun getBaseName(file: File): String = file.nameWithoutExtension
}
