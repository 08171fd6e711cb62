/*
 * Gathers health provider debug logs in two ways. It concatenates the event log files, sorted by
 * path, into a fresh dump file in app-internal storage. It also copies a single log file into a
 * Downloads subfolder through MediaStore, and it has a matching delete by relative path. The
 * public methods log and swallow their exceptions, so callers get no failure signal.
 */
package com.samsung.wearable.providers.sahealthdataprovider.logs.eventlog

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG
import com.samsung.wearable.providers.utils.CommonUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object HealthProviderDebugUtil {

    private const val TAG = "HealthProviderDebugUtil"
    private const val INTERNAL_DIR = "/data/data/com.samsung.wearable.fit3plugin/files/"

    /**
     * Starts the dump over on each call by deleting any existing file first, and returns null only
     * if an exception is thrown.
     */
    private fun createLogFile(): File? {
        File(INTERNAL_DIR).mkdirs()
        val logFile = File(INTERNAL_DIR + "Fit3_dumpState" + "-HEALTH.log")
        try {
            if (logFile.exists()) {
                logFile.delete().also { WLOG.w(TAG, "File deleted: $it for file $logFile") }
            }
            // Checked again because delete may have returned false, in which case the old file is
            // returned and later appended to.
            if (!logFile.exists()) {
                logFile.createNewFile()
                    .also { success -> WLOG.w(TAG, "File created: $success for file $logFile") }
            }
            return logFile
        } catch (e: IOException) {
            WLOG.e(TAG, "Exception: createLogFile : " + e.message)
            e.printStackTrace()
        } catch (e: Exception) {
            WLOG.e(TAG, "Exception: createLogFile : " + e.message)
            e.printStackTrace()
        }
        return null
    }


    /** Appends all event log files, sorted, into the HEALTH.log dump file */
    fun copyEventLogToVOCHealthLog() {
        try {
            val targetFile = createLogFile()
            if (targetFile != null) {
                // Opens the stream in append mode. It is closed outside the inner try, so it is
                // still closed after a read failure or an OutOfMemoryError.
                val targetFileOutputStream =
                    FileOutputStream(targetFile, true)
                try {
                    val logFilesPath = LogFile.getHealthProviderLogPath()
                    val logFilesDir = File(logFilesPath)
                    // listFiles returns null for a missing or unreadable directory, and the safe
                    // calls turn that into no copying at all.
                    val totalLogFiles = logFilesDir.listFiles()?.sorted()
                    WLOG.w(TAG, "Total event log files: ${totalLogFiles?.size} in directory: $logFilesDir")
                    totalLogFiles?.forEach { eventLogFile ->
                        try {
                            // Each file is read whole into memory, and an Exception on one file
                            // skips only that file.
                            val content = File(eventLogFile.absolutePath).readBytes()
                            WLOG.w(TAG, "File size: ${content.size} name: $eventLogFile")
                            targetFileOutputStream.write(content)
                        } catch (e: Exception) {
                            WLOG.e(TAG, "Exception : " + e.message)
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    WLOG.e(TAG, "Exception : " + e.message)
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    WLOG.e(TAG, "OutOfMemoryError : " + e.message)
                    e.printStackTrace()
                }
                targetFileOutputStream.close()
                val targetFileNew = File(targetFile.absolutePath)
                WLOG.w(TAG, "HEALTH.log size: " + targetFileNew.length() + " path: " + targetFileNew)
            } else {
                WLOG.e(TAG, "Target output file: null")
            }
        } catch (e: Exception) {
            WLOG.e(TAG, "Exception : " + e.message)
            e.printStackTrace()
        }
    }

    /** Copies a health provider log file to the Downloads folder in external storage */
    fun copyHPLogFileToExternalStorage(sourcePath: String, mimeType: String) {
        WLOG.w(TAG, "copyHPLogFileToExternalStorage() source path : $sourcePath, mimeType: $mimeType")
        // Relative path under external storage, e.g. Download/log/GearLog/Fit3HealthProvider/,
        // held as a File only to be passed on as its string form.
        val dirToCreatePath = Environment.DIRECTORY_DOWNLOADS + "/log/GearLog/Fit3HealthProvider/"
        val pathUri = File(dirToCreatePath)

        try {
            val sf = File(sourcePath)

            FileInputStream(sf).use { inputStream ->
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, sf.name)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, pathUri.toString())
                WLOG.w(TAG, "Copy files " + "contentValues: " + sf.name + " - " + mimeType + " - " + pathUri)
                // With no application context the resolver is null, insert is skipped and uri
                // stays null, so uri!! throws into the catch below.
                val contentResolver = CommonUtils.applicationContext?.applicationContext?.contentResolver
                val uri = contentResolver?.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    contentValues
                )

                // Copies in 8192-byte chunks, and each use block closes its stream even on
                // failure.
                contentResolver?.openOutputStream(
                    uri!!
                ).use { outputStream ->
                    inputStream.copyTo(outputStream!!, 8192)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.i(TAG, ex.message.toString())
        }
    }

    fun deleteAllHPLogFileFromExternalStorage() {
        WLOG.w(TAG, "deleteAllHPLogFileFromExternalStorage")
        try {
            // Selects Downloads rows whose relative path equals this folder exactly, so subfolders
            // are not matched.
            val args = arrayOf(Environment.DIRECTORY_DOWNLOADS + "/log/GearLog/Fit3HealthProvider/")
            val rowsDeleted = CommonUtils.applicationContext?.applicationContext?.contentResolver?.delete(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.RELATIVE_PATH + "=?",
                args
            )
            // Null when no application context is available, otherwise the number of rows removed.
            WLOG.w(TAG, "deleteAllHPLogFileFromExternalStorage: File delete status = $rowsDeleted")

        } catch (e: Exception) {
            WLOG.w(TAG, "deleteAllHPLogFileFromExternalStorage error: " + e.message)
        }
    }

}
