/*
 * Copies an input stream into a new MediaStore Downloads entry. First it creates the entry from a
 * name, MIME type and relative path, then it streams the bytes into it. If the copy fails, the
 * half-made entry is deleted. Every error is logged and swallowed, and the stream is closed on
 * every path.
 */
package com.samsung.wearable.bandplugin.activity.setting

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore

import com.samsung.wearable.providers.debug.DebugLog

import java.io.File
import java.io.InputStream

object DebugUIUtils {
    private const val TAG = "[DebugData] DebugUIUtils"

    fun copyStreamToExternalStorage(
        mContext: Context,
        inStream: InputStream,
        filePath: String,
        fileName: String,
        mimeType: String,
    ) {
        DebugLog.i(TAG,
            "copyStreamToExternalStorage() filePath:$filePath, fileName:$fileName, mimeType: $mimeType")

        val file = File(filePath)
        try {
            ContentValues().apply  {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, mimeType)
                // The filePath string becomes the relative folder under the shared storage
                // collection.
                put(MediaStore.Downloads.RELATIVE_PATH, file.toString())
            }.let { contentValues ->
                DebugLog.i(TAG, "Copy files contentValues: $fileName - $mimeType - $file")
                val resolver: ContentResolver = mContext.applicationContext.contentResolver
                // insert can return null. uri!! then throws inside the inner try, uri?.let skips
                // the delete, and the outer catch logs the error.
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                try {
                    inStream.use { input ->
                        resolver.openOutputStream(uri!!).use { output ->
                            input.copyTo(output!!, DEFAULT_BUFFER_SIZE)
                        }
                    }
                } catch (e: Exception) {
                    // Removes the entry created by insert so a failed copy leaves no empty or
                    // partial file, then rethrows to the outer handler.
                    uri?.let { resolver.delete(it, null, null) }
                    throw e
                }
            }
        } catch (e: Exception) {
            // Failures end here, so callers get no signal that the copy did not happen.
            e.printStackTrace()
            DebugLog.i(TAG, "${e.message}")
        } finally {
            try {
                // Closes the stream even when insert or building the values fails before use is
                // reached.
                inStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
