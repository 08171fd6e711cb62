/*
 * Copies, writes, reads and deletes files for backup and restore, logging each step and reporting
 * failure through a false return or an empty string instead of throwing. The three copy methods
 * share one shape: build the target path, call setFilePermissions on the destination or its
 * folder, stream the bytes in 4096-byte chunks, then call setFilePermissions on the new file so it
 * is owner readable, writable and executable. Every write opens its target with FileOutputStream,
 * which replaces any existing content.
 */
package com.samsung.wearable.hostmanager.br.scloud

import com.samsung.wearable.hostmanager.br.BNRLog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

@Suppress("ThrowableNotThrown", "StringOperationCanBeSimplified")
class BackupRestoreFileUtil() {

    private val TAG = "[BackupRestoreFileUtil]"

    @Suppress("BlockingMethodInNonBlockingContext")
    fun copyFile(sourceFile: File, destFile: File): Boolean {
        try {
            setFilePermissions(destFile)
            FileInputStream(sourceFile).use { inputStream ->
            FileOutputStream(destFile).use { outputStream ->
            val buffer = ByteArray(4096)

            var length: Int
            // read returns -1 at end of stream, which ends the loop, and each write takes only the
            // length actually read, so a short final chunk is not padded.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }

            inputStream.close()
            outputStream.close()
            }
            }
            setFilePermissions(destFile)
            BNRLog.i(TAG,"copyFile() : File copied from : ${sourceFile.absolutePath} to : ${destFile.absolutePath}")
        } catch (e: IOException) {
            BNRLog.e(TAG,"copyFile() : Error : ${e.message}")
            return false
        }
        return true
    }
    @Suppress("BlockingMethodInNonBlockingContext")
    fun copyFile(sourceFile: File, destPath: String, fileName: String): Boolean {
        BNRLog.i(TAG, "copyFile() : Started")
        try {
            BNRLog.i(TAG, "sourceFile.absolutePath = ${sourceFile.absolutePath}")
            val targetFolder = File(destPath)
            // The folder is not created here; if destPath does not exist, opening the output
            // stream throws FileNotFoundException, an IOException, and the method returns false.
            val targetFile = File(targetFolder.absolutePath +  File.separator + fileName)
            setFilePermissions(targetFolder)
            FileInputStream(sourceFile).use { inputStream ->
            FileOutputStream(targetFile).use { outputStream ->
            val buffer = ByteArray(4096)
            var length: Int
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }

            inputStream.close()
            outputStream.close()
            }
            }
            setFilePermissions(targetFile)
            BNRLog.i(TAG,"copyFile() : File copied from : ${sourceFile.absolutePath} to : ${targetFile.absolutePath}")
        } catch (e: IOException) {
            BNRLog.e(TAG,"copyFile() : Error : ${e.message}")
            return false
        }
        BNRLog.i(TAG, "copyFile() : End")
        return true
    }

    fun copyFileBetweenFolders(sourceFile: File, destPath: String): Boolean {
        val targetFolder = File(destPath)
        try {
            // Keeps the source file's own name under destPath.
            val targetFile = File(targetFolder.absolutePath + File.separator + sourceFile.name)
            setFilePermissions(targetFolder)
            FileInputStream(sourceFile).use { inputStream ->
            FileOutputStream(targetFile).use { outputStream ->
            val buffer = ByteArray(4096)

            var length: Int
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }

            inputStream.close()
            outputStream.close()
            }
            }
            setFilePermissions(targetFile)
            BNRLog.i(TAG,"copyFileBetweenFolders() : File copied from : ${sourceFile.absolutePath} to : ${targetFile.absolutePath}")
        } catch (e: Exception) {
            BNRLog.e(TAG,"copyFileBetweenFolders() : Error : ${e.message}")
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Synchronized on this instance so deletes made through the same object run one at a time; a
     * failed delete or an exception is only logged, and the caller gets no result.
     */
    @Synchronized
    fun deleteFileIfExist(file: File) {
        try {
            BNRLog.i(TAG,"deleteFileIfExist() : File path : ${file.absolutePath}")
            if (file.exists()) {
                BNRLog.i(TAG,"deleteFileIfExist() : File already exist")
                if (file.delete()) {
                    BNRLog.i(TAG,"deleteFileIfExist() : File deleted")
                } else {
                    BNRLog.i(TAG,"deleteFileIfExist() : File not deleted")
                }
            } else {
                BNRLog.i(TAG,"deleteFileIfExist() : File does not exist")
            }
        } catch (e: Exception) {
            BNRLog.i(TAG,"deleteFileIfExist() : Error: ${e.message}")
            BNRLog.i(TAG,"deleteFileIfExist() : stackTrace: $e")
            return
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun writeStringToFile(json: String, destPath: String, fileName: String): Boolean {
        BNRLog.i(TAG, "writeStringToFile() : Started")
        val targetFolder = File(destPath)
        return try {
            val targetFile = File(targetFolder.absolutePath +  File.separator + fileName)
            BNRLog.i(TAG, "targetFolder.absolutePath = ${targetFolder.absolutePath}")
            setFilePermissions(targetFolder)
            FileOutputStream(targetFile).use { outputStream ->
            val dataBytes = json.toByteArray(Charsets.UTF_8)

            outputStream.write(dataBytes)
            outputStream.close()
            }
            setFilePermissions(targetFile)

            BNRLog.i(TAG,"writeStringToFile() : File copied into ${targetFile.absolutePath}")
            BNRLog.i(TAG, "writeStringToFile() : End")
            true
        } catch (e: IOException) {
            BNRLog.e(TAG,"writeStringToFile() : Error : ${e.message}")
            BNRLog.e(TAG,"writeStringToFile() : stackTrace : ${e.stackTrace}")
            return false
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun getStringFromFile(sourceFile: File): String {
        BNRLog.i(TAG, "getStringFromFile() : Started")
        var jsonData = ""
        return try {
            BNRLog.i(TAG, "sourceFile.absolutePath = ${sourceFile.absolutePath}")
            val inputStream = FileInputStream(sourceFile)
            // The buffer is sized from the file length at call time, filled with a single read and
            // decoded as UTF-8; an empty file yields an empty string.
            val dataBytes = ByteArray(sourceFile.length().toInt())
            inputStream.read(dataBytes)
            jsonData = String(dataBytes, Charsets.UTF_8)

            inputStream.close()
            BNRLog.i(TAG,"getStringFromFile() : File copied from : ${sourceFile.absolutePath}")
            BNRLog.i(TAG, "getStringFromFile() : End")
            jsonData
        } catch (e: IOException) {
            BNRLog.e(TAG,"getStringFromFile() : Error : ${e.message}")
            BNRLog.e(TAG,"getStringFromFile() : stackTrace : ${e.stackTrace}")
            BNRLog.i(TAG, "getStringFromFile() : End")
            return jsonData
        }
    }

    /**
     * The second argument true limits each flag to the owner. A missing file is only logged, and a
     * flag that cannot be set is logged without stopping the others.
     */
    fun setFilePermissions(file: File) {
        if (file.exists()) {
            if (!file.setReadable(true, true)) {
                BNRLog.i(TAG,"setPermissions() : setReadable Failed")
            }
            if (!file.setWritable(true, true)) {
                BNRLog.i(TAG,"setPermissions() : setWritable Failed")
            }
            if (!file.setExecutable(true, true)) {
                BNRLog.i(TAG,"setPermissions() : setWritable Failed")
            }
        } else {
            BNRLog.i(TAG,"setPermissions() : File does not exist")
        }
    }
}
