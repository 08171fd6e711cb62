package fileutils

import android.net.Uri

import ui.AppContext

import java.io.File
import java.io.FileNotFoundException

/**
 * Copies what a content or file Uri points at into a new file in the app's cache folder, so it
 * can be read as a File (e.g. to hash it). Returns null when the Uri cannot be opened.
 */
object UriFileUtils {
    @JvmStatic
    fun copyToTempFile(uri: Uri): File? {
        val context = AppContext.get()
        val input = (try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        }) ?: return null
        val file = File.createTempFile("uri_", ".tmp", context.cacheDir)
        input.use { src -> file.outputStream().use { src.copyTo(it) } }
        return file
    }
}
