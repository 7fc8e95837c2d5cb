/*
 * Converts image files to JPEG through a compressor set once to the JPEG format, and returns each
 * result as an Rx Single named after the input's base name.
 */
package app.messaging

import android.content.Context
import android.graphics.Bitmap
import compression.JpegCompressor
import io.reactivex.Single
import java.io.File
import util.FileUtils

internal class FileImageSaver(
    context: Context
) : ImageSaver {
    private val compressor = JpegCompressor(context).apply {
        setCompressFormat(Bitmap.CompressFormat.JPEG)
    }

    /**
     * Only the output extension differs from saveAsJpg; firstOrError fails the Single if the
     * compressor emits nothing.
     */
    override fun saveAsJpeg(inputFile: File): Single<File> =
        compressor.compressToFile(inputFile, "${FileUtils.getBaseName(inputFile)}.jpeg").firstOrError()

    override fun saveAsJpg(inputFile: File): Single<File> =
        compressor.compressToFile(inputFile, "${FileUtils.getBaseName(inputFile)}.jpg").firstOrError()
}
