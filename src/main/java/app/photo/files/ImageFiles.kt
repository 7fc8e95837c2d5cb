/*
 * Creates image files in the app cache and exposes them as FileProvider Uris, either empty ones or
 * copies of another Uri's content. Every failing step returns null instead of throwing.
 * deleteFilesAsync removes batches of these files on a shared IO scope.
 */
package app.photo.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

// Background scope used for deleting temporary image files
private val scope = CoroutineScope(Dispatchers.IO)

/**
 * Returns null if the folder can't be made or the name already exists, so an existing file is
 * never reused.
 */
fun Context.createCacheFile(folder: String, name: String): File? {
    val dirPath = this.cacheDir.path + File.separator + folder
    val path = dirPath + File.separator + name
    val dir = File(dirPath)
    if (!dir.exists()) {
        if (!dir.mkdirs()) return null
    }
    val file = File(path)
    if (!file.createNewFile()) return null
    return file
}

fun Context.createTempImageFile(name: String) = createCacheFile("temp_images", name)

/**
 * Two default names made in the same millisecond collide, so the second call returns null.
 */
fun Context.createTempImage(name: String = generateImageFileName()): FileUriModel? {
    val file = createTempImageFile(name) ?: return null
    val uri = getUriForFile(file) ?: return null
    return FileUriModel(name, file, uri)
}

/**
 * Each delete runs as its own async child and its result is dropped; the Job ends once all finish.
 */
fun List<FileUriModel>.deleteFilesAsync() = scope.launch {
    map {
        async { it.file.delete() }
    }.forEach {
        it.await()
    }
}

fun generateImageFileName() = "image_image_${System.currentTimeMillis()}.jpg"

fun Context.copyUriToFile(uri: Uri, name: String): File? =
    runCatching {
        // These returns exit copyUriToFile directly, so a null stream or file gives null without
        // logging; only exceptions reach onFailure.
        val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return null
        inputStream.use { input ->
            val file = createTempImageFile(name) ?: return null
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
            file
        }
    }.onFailure {
        Logger.e(it, "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0438 Uri \u0432 \u0444\u0430\u0439\u043b")
    }
        .getOrNull()

fun Context.copyUriToImage(
    uri: Uri,
    name: String = generateImageFileName()
): FileUriModel? {
    val file = copyUriToFile(uri, name) ?: return null
    val imageUri = getUriForFile(file) ?: return null
    return FileUriModel(name, file, imageUri)
}

/**
 * Exceptions from FileProvider, e.g. for a file outside its configured paths, are logged and
 * become null.
 */
fun Context.getUriForFile(
    file: File,
    authority: String = "$packageName.provider"
): Uri? =
    runCatching {
        FileProvider.getUriForFile(this, authority, file)
    }.onFailure {
        Logger.d(it)
    }.getOrNull()
