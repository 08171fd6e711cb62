/*
 * Manages a private working folder under the app's data directory, with subfolders for album art,
 * app icons and queue data. Bitmaps are written as compressed image files and byte arrays as
 * single-line Base64 text. Callers should run makeWorkingFolders before writing, because creating
 * a file does not create its parent folders. Writers never overwrite an existing file and report
 * either its path or a success flag. Deletions run in fire-and-forget coroutines on the IO
 * dispatcher, so they may not have happened yet when the call returns.
 */
package com.samsung.wearable.providers.samusic.util

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers

private const val TAG = "smedia"
private const val LOG_HEADER = "SMediaFileHelper."

object SMediaFileHelper {

    private fun albumArtFolder(context: Context): String {
        return "${workingFolder(context)}/albumart"
    }

    private fun appIconFolder(context: Context): String {
        return "${workingFolder(context)}/appicon"
    }

    /**
     * fileAge is in milliseconds, and zero or a negative value deletes every file. With fileAge
     * 60000, a file last modified at 1,000,000 is deleted only once the clock passes 1,060,000.
     * The work runs in an untracked coroutine, so the caller's try/catch never sees errors from
     * it.
     */
    private fun deleteFilesInFolder(folder: String, fileAge: Int = 0) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val files = File(folder).listFiles()
                // listFiles returns null when the folder is missing or is not a directory, so that
                // case is handled the same as an empty folder.
                if (files.isNullOrEmpty()) {
                    Log.i(TAG, "${LOG_HEADER}deleteFilesInFolder($folder): Empty folder.")
                    return@launch
                }
                for (file in files) {
                    if (fileAge <= 0 || file.lastModified() + fileAge < System.currentTimeMillis()) {
                        file.delete()
                        Log.i(TAG, "${LOG_HEADER}deleteFilesInFolder(): \"${file.name}\" is deleted.")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "${LOG_HEADER}deleteFilesInFolder($folder): $e")
            }
        }
    }

    /**
     * Returns the full path when the file already exists or has just been written, and "" when the
     * name is empty or an error occurs. An existing file keeps its old content even if the bitmap
     * differs. The bitmap is recycled on every path except an empty name, so callers must not use
     * it after this call.
     */
    private fun makeBitmapFile(
        folder: String,
        fileName: String,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int,
        refresh: Boolean = false
    ): String {
        if(fileName.isEmpty()) {
            return ""
        }
        var path = ""
        try {
            val filePath = "$folder/$fileName"
            val file = File(filePath)
            if (file.isFile && file.exists()) {
                Log.i(TAG, "${LOG_HEADER}makeBitmapFile($fileName): already exists")
                // Updating the modification time makes deleteOldFiles treat a reused file as new,
                // so it survives the age check.
                if (refresh) {
                    file.setLastModified(System.currentTimeMillis())
                }
            } else {
                // Throws if the parent folder does not exist, which makes the method return "".
                file.createNewFile()
                FileOutputStream(file).use { out ->
                    bitmap.compress(format, quality, out)
                }
                Log.i(TAG, "${LOG_HEADER}makeBitmapFile($fileName): created")
            }
            // Set only after the exists or write branch has finished, so any failure leaves path
            // empty.
            path = filePath
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}makeBitmapFile($fileName): $e")
        }
        bitmap.recycle()
        return path
    }

    /**
     * mkdir creates only the last folder level, and its result is only logged. The method returns
     * false only when an exception is thrown.
     */
    private fun makeFolder(path: String): Boolean {
        try {
            val folder = File(path)
            if (folder.isDirectory && folder.exists()) {
                Log.i(TAG, "${LOG_HEADER}makeFolder($path): Folder already exists.")
                return true
            }
            Log.i(TAG, "${LOG_HEADER}makeFolder($path): ${folder.mkdir()}")
            return true
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}makeFolder($path): $e")
            return false
        }
    }

    private fun makeJSONtoFile(folder: String, fileName: String, json: JSONObject): Boolean {
        var success = false
        try {
            val path = "$folder/$fileName"
            val file = File(path)
            if (file.isFile && file.exists()) {
                Log.i(TAG, "${LOG_HEADER}makeJSONtoFile($fileName): already exists")
                return success
            }
            val writer = BufferedWriter(
                OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8),
                8192
            )
            writer.use {
                val base64Content = Base64.encodeToString(
                    json.toString().toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )
                writer.write(base64Content)
            }
            success = true
            Log.i(TAG, "${LOG_HEADER}makeJSONtoFile($fileName): created")
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}makeJSONtoFile($fileName): $e")
        }
        return success
    }

    /**
     * Base64 with NO_WRAP writes the bytes as one line of ASCII text. Returns false and leaves an
     * existing file unchanged, and true only after a new file is written.
     */
    private fun makeStringFile(folder: String, fileName: String, queue: ByteArray): Boolean {
        var success = false
        try {
            val path = "$folder/$fileName"
            val file = File(path)
            if (file.isFile && file.exists()) {
                Log.i(TAG, "${LOG_HEADER}makeStringFile($fileName): already exists")
                return success
            }
            BufferedWriter(
                OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8),
                8192
            ).use { writer ->
                writer.write(Base64.encodeToString(queue, Base64.NO_WRAP))
                writer.close()
            }
            success = true
            Log.i(TAG, "${LOG_HEADER}makeStringFile($fileName): created")
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}makeStringFile($fileName): $e")
        }
        return success
    }

    private fun queueFolder(context: Context): String {
        return "${workingFolder(context)}/queue"
    }

    /**
     * context.dataDir is the app's private data directory, and every other folder path is built
     * from this one.
     */
    private fun workingFolder(context: Context): String {
        return "${context.dataDir.absolutePath}/smedia"
    }

    fun deleteAlbumArtFile(context: Context, fileName:String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Deletion waits 100 ms and happens after this method has already returned.
                delay(100)
                val file = File("${albumArtFolder(context)}/$fileName")
                if (file.isFile && file.exists()) {
                    val result = file.delete()
                    Log.i(TAG, "${LOG_HEADER}deleteAlbumArtFile($fileName): $result")
                }
            } catch (e: Exception) {
                Log.e(TAG, "${LOG_HEADER}deleteAlbumArtFile($fileName): $e")
            }
        }
    }

    /**
     * No age is given, so every file in all three folders is removed. Each folder is cleared in
     * its own coroutine, so the order in which they finish is not fixed.
     */
    fun deleteAllFiles(context: Context) {
        try {
            deleteFilesInFolder(albumArtFolder(context))
            deleteFilesInFolder(appIconFolder(context))
            deleteFilesInFolder(queueFolder(context))
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}deleteAllFiles(): $e")
        }
    }

    /**
     * App icons are never removed here. Album art expires after 60 s and queue files after 120 s.
     */
    fun deleteOldFiles(context: Context) {
        try {
            deleteFilesInFolder(albumArtFolder(context), 60000)     // older than a minute.
            deleteFilesInFolder(queueFolder(context), 120000) // older than two minutes.
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}deleteOldFiles(): $e")
        }
    }

    fun deleteQueueFile(context: Context, fileName:String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                delay(100)
                val file = File("${queueFolder(context)}/$fileName")
                if (file.isFile && file.exists()) {
                    val result = file.delete()
                    Log.i(TAG, "${LOG_HEADER}deleteQueueFile($fileName): $result")
                }
            } catch (e: Exception) {
                Log.e(TAG, "${LOG_HEADER}deleteQueueFile($fileName): $e")
            }
        }
    }

    /**
     * refresh=true resets the age of a reused album art file, which keeps it through the 60 s
     * cleanup. For a lossless format, Bitmap.compress ignores the quality value.
     */
    fun makeAlbumArtFile(context: Context, fileName: String, bitmap: Bitmap): String {
        return makeBitmapFile(
            folder = albumArtFolder(context),
            fileName = fileName,
            bitmap = bitmap,
            format = SMediaConstants.ALBUM_ART_FORMAT,
            quality = 50,
            refresh = true
        )
    }

    /**
     * There is no refresh because deleteOldFiles never ages out app icons.
     */
    fun makeAppIconFile(context: Context, fileName: String, bitmap: Bitmap): String {
        return makeBitmapFile(
            folder = appIconFolder(context),
            fileName = fileName,
            bitmap = bitmap,
            format = SMediaConstants.APP_ICON_FORMAT,
            quality = 50
        )
    }

    /**
     * A null queue returns false without touching the disk.
     */
    fun makeQueueFile(context: Context, fileName:String, queue: ByteArray?): Boolean {
        return if (queue != null) {
            makeStringFile(queueFolder(context), fileName, queue)
        } else false
    }

    /**
     * Order matters because mkdir does not create parent folders, so the working folder must exist
     * before its subfolders.
     */
    fun makeWorkingFolders(context: Context) {
        makeFolder(workingFolder(context))
        makeFolder(appIconFolder(context))
        makeFolder(albumArtFolder(context))
        makeFolder(queueFolder(context))
    }

    /**
     * Builds the path only and does not check that the file exists.
     */
    fun readAppIconFilePath(context: Context, fileName: String) : String {
        return if (fileName.isEmpty()) "" else "${appIconFolder(context)}/${fileName}"
    }

    fun readQueueFilePath(context: Context, fileName: String) : String {
        return if (fileName.isEmpty()) "" else "${queueFolder(context)}/${fileName}"
    }


}
