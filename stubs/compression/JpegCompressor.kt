/*
 * Stand-in for the image compression library's Compressor (id.zelory.compressor), which is not
 * served here: it decodes the image and writes it again, in the format set (JPEG by default) at
 * quality 75, under the given name in the app's cache folder "compressed".
 */
package compression

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Flowable
import java.io.File

class JpegCompressor(private val context: Context) {
    private var format = Bitmap.CompressFormat.JPEG

    fun setCompressFormat(format: Bitmap.CompressFormat): JpegCompressor = apply { this.format = format }

    /** The compressed copy of [file], named [name]; fails when the file is no image. */
    fun compressToFile(file: File, name: String): Flowable<File> = Flowable.fromCallable {
        val bytes = file.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IllegalArgumentException("Not an image: $file")
        val out = File(context.cacheDir, "compressed").apply { mkdirs() }.resolve(name)
        out.outputStream().use { bitmap.compress(format, 75, it) }
        out
    }
}
