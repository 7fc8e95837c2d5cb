package compression

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Flowable
import java.io.File

/**
 * Stands for the image compressor library the code names (its `Compressor`: setCompressFormat,
 * and compressToFile as the Flowable form), which the registry does not serve: the image is
 * decoded and written again in the chosen format, quality 80, under the cache's `images` folder.
 */
class JpegCompressor(private val context: Context) {
    private var format = Bitmap.CompressFormat.JPEG

    fun setCompressFormat(format: Bitmap.CompressFormat): JpegCompressor = apply { this.format = format }

    fun compressToFile(imageFile: File, compressedFileName: String): Flowable<File> = Flowable.fromCallable {
        val target = File(File(context.cacheDir, "images").apply { mkdirs() }, compressedFileName)
        val bitmap = BitmapFactory.decodeFile(imageFile.path) ?: throw IllegalArgumentException("not an image: $imageFile")
        target.outputStream().use { bitmap.compress(format, 80, it) }
        target
    }
}
