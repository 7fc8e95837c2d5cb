package app.messaging

import io.reactivex.Single
import java.io.File

/**
 * Saves a compressed copy of an image file next to the cache, as .jpeg or .jpg; the Single gives
 * the new file.
 */
interface ImageSaver {
    fun saveAsJpeg(inputFile: File): Single<File>

    fun saveAsJpg(inputFile: File): Single<File>
}
