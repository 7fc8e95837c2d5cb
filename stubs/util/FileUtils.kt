package util

import java.io.File

/** The file-name helper the code names (commons-io's getBaseName): the name without its extension. */
object FileUtils {
    @JvmStatic
    fun getBaseName(file: File): String = file.nameWithoutExtension
}
