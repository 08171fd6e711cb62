/*
 * Writes debug output into the shared downloads collection through MediaStore, and can delete the
 * wearable log files placed there. Both copy methods follow the same steps. They build a row with
 * a display name, a MIME type and a relative folder, insert it into MediaStore.Downloads, and then
 * stream the bytes into the URI that comes back. If streaming fails, the new row is deleted.
 * Exceptions are printed and logged but not rethrown, so callers get no signal of success. The
 * wearable log copy and the bulk delete use the same log/GearLog folder under the downloads
 * directory.
 */
package com.samsung.wearable.providers.debug

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.samsung.wearable.hostmanager.HMApplication
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

object DebugFileUtil {
    private val TAG = "[DebugData] " + DebugFileUtil::class.java.simpleName

    /**
     * filePath is never opened as a file: it becomes the MediaStore relative folder. The caller's
     * stream is closed here on every path, so the caller must not reuse it afterward.
     */
    fun copyStreamToExternalStorage(inStream: InputStream, filePath: String, fileName: String, mimeType: String) {
        DebugLog.i(TAG, "copyStreamToExternalStorage() filePath:$filePath, fileName:$fileName, mimeType: $mimeType")
        val dest = File(filePath)
        try {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, dest.toString())
            }
            DebugLog.i(TAG, "Copy files contentValues: $fileName - $mimeType - $dest")
            val context: Context = HMApplication.getAppContext().applicationContext
            val contentResolver = context.contentResolver
            // insert can return null. The uri!! below then throws inside the inner try, and
            // because uri is null, nothing is deleted there. The outer catch then logs the
            // failure.
            val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            try {
                inStream.use {
                    contentResolver.openOutputStream(uri!!).use { outputStream ->
                        inStream.copyTo(outputStream!!, DEFAULT_BUFFER_SIZE)
                    }
                }
            } catch (e: Exception) {
                // Removing the half-written row keeps a failed copy from leaving an empty entry in
                // Downloads. Rethrowing leaves the logging to the outer catch.
                uri?.let { contentResolver.delete(it, null, null) }
                throw e
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.i(TAG, e.message.toString())
        } finally {
            try {
                inStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike the stream variant, this opens the source file itself and names the entry after the
     * file's last path segment, so /data/x/log_1.txt appears as log_1.txt.
     */
    fun copyWearableLogFileToExternalStorage(filePath: String, mimeType: String) {
        DebugLog.i(TAG, "copyWearableLogFileToExternalStorage() source path : $filePath, mimeType: $mimeType")
        val dest = File(Environment.DIRECTORY_DOWNLOADS + "/log/GearLog/")
        var stream: InputStream? = null
        try {
            val sourceFile = File(filePath)
            // A missing source file makes FileInputStream throw before any MediaStore row exists,
            // so there is nothing to delete.
            stream = FileInputStream(sourceFile)
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.name)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, dest.toString())
            }
            DebugLog.i(TAG, "Copy files contentValues: ${sourceFile.name} - $mimeType - $dest")
            val context: Context = HMApplication.getAppContext().applicationContext
            val contentResolver = context.contentResolver
            val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            try {
                stream.use { inStream ->
                    contentResolver.openOutputStream(uri!!).use { outputStream ->
                        inStream.copyTo(outputStream!!, DEFAULT_BUFFER_SIZE)
                    }
                }
            } catch (e: Exception) {
                uri?.let { contentResolver.delete(it, null, null) }
                throw e
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.i(TAG, e.message.toString())
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun deleteAllWearableLogFileFromExternalStorage() {
        DebugLog.i(TAG, "deleteAllWearableLogFileFromExternalStorage")
        try {
            val args = arrayOf(Environment.DIRECTORY_DOWNLOADS + "/log/GearLog/")
            val context: Context = HMApplication.getAppContext().applicationContext
            // Matches rows whose relative_path equals the GearLog folder string. ret is the number
            // of rows removed, so 0 means nothing matched.
            val ret = context.contentResolver.delete(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                "relative_path=?",
                args
            )
            DebugLog.i(TAG, "deleteAllWearableLogFileFromExternalStorage: File delete status = $ret")
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.i(TAG, "deleteAllWearableLogFileFromExternalStorage error: ${e.message}")
        }
    }
}
