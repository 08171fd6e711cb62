/*
 * Manages firmware update files on the phone for a wearable. It extracts a downloaded update
 * archive into a per-device folder, and later removes the extracted files and the archive. Folder
 * paths are built in layers: the app's private fota directory, then a subfolder named by device
 * id, then unzip. The unzip and clear methods both resolve their folder through that chain, so
 * they point at the same place only when they use the same device id. Cleanup runs on a background
 * dispatcher through the shared coroutine scope.
 */
package com.samsung.wearable.hostmanager.suota.utils

import android.content.Context
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.service.linker.SWCompanionLinker
import com.samsung.wearable.hostmanager.suota.logs.OTALOG
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FotaUtils {
    private val TAG = "FotaUtils"

    companion object {
        /**
         * Chunk size for each read from an archive entry stream while it is copied to disk.
         */
        private const val BUFFER_SIZE = 4096
    }

    private val FOTA_MAIN_DIR = "fota"
    private val FOTA_UNZIP_DIRECTORY = "unzip"
    /**
     * Shared by every clearFotaFiles call. The SupervisorJob keeps one failed launch from
     * cancelling the others, and the Main default is replaced by IO at launch.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Copies the stream to filePath until read returns -1, and leaves the stream open for the
     * caller to close. On any error it deletes the partly written file, which lets unzipFotaFile
     * leave that file out of its result list.
     */
    private fun extractFile(zipIn: InputStream, filePath: String) {
        try {
            BufferedOutputStream(FileOutputStream(filePath)).use { bos ->
                val bytesIn = ByteArray(BUFFER_SIZE)
                var read: Int
                while (zipIn.read(bytesIn).also { read = it } != -1) {
                    bos.write(bytesIn, 0, read)
                }
            }
        } catch (e: Exception) {
            OTALOG.i(TAG, "[extractFile] exception occurred ${e.message}")
            File(filePath).delete()
            e.printStackTrace()
        }
    }

    /**
     * Deletes only a plain file that exists. A directory or a missing path is left alone, and
     * errors are logged rather than thrown.
     */
    fun clearFotaDownloadFile(filepath: String) {
        OTALOG.i(TAG, "[clearFotaDownloadFile] filepath: $filepath")

        try {
            val file = File(filepath)
            if (!file.isDirectory && file.exists()) {
                file.delete()
                OTALOG.i(TAG, "[clearFotaDownloadFile] delete [${file.absolutePath}]")
            }
        } catch (e: Exception) {
            OTALOG.i(TAG, "[clearFotaDownloadFile] exception occurred ${e.message}")
            e.printStackTrace()
        }
    }

    /*
     * Clear all the fota update files.
     */
    fun clearFotaFiles(context: Context, filepath: String, deviceId: String) {
        OTALOG.i(TAG, "[clearFotaFiles]")

        // Runs on the IO dispatcher and returns at once, so the files may still exist when the
        // caller continues. The extracted files are removed before the archive.
        coroutineScope.launch(Dispatchers.IO) {
            val threadID = Thread.currentThread()
            OTALOG.i(TAG, "[clearFotaFiles] Current thread : ${threadID.name}")

            try {
                // delete the unzip folder
                clearFotaUnzipDirectory(context, deviceId)

                // delete the zip file
                clearFotaDownloadFile(filepath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Deletes only the files directly inside the device's unzip folder, so subfolders and their
     * contents remain. If the folder is missing, listFiles returns null and nothing happens.
     */
    fun clearFotaUnzipDirectory(context: Context, deviceId: String) {
        OTALOG.i(TAG, "[clearFotaUnzipDirectory]")

        try {
            val destDirectory = getFotaUnzipDirectory(context, deviceId)

            val children = destDirectory.listFiles()
            children?.let {
                for (file in children) {
                    if (!file.isDirectory){
                        file.delete()
                        OTALOG.i(TAG, "[clearFotaUnzipDirectory] delete [${file.absolutePath}]")
                    }
                }
            }
        } catch (e: Exception) {
            OTALOG.i(TAG, "[clearFotaUnzipDirectory] exception occurred ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Reads a stored id from the current_device_id preferences. If the key is absent, the empty
     * default comes back. If context is null, no lookup happens and toString on the null result
     * yields the text null.
     */
    fun getCurrentDeviceId(context: Context?): String {
        val sharedPreferences = context?.applicationContext?.getSharedPreferences(
            "current_device_id",
            Context.MODE_PRIVATE
        )

        val currentDeviceId = sharedPreferences?.getString("cureent_device_id_key", "")

        return currentDeviceId.toString()
    }

    /**
     * Returns the directory where app specific files of other devices are retrieved
     */
    fun getDeviceSpecificDirectory(context: Context, deviceId: String): File {
        // For example, device id AA gives <fota dir>/AA.
        return File(getFotaDirectory(context), deviceId)
    }

    /**
     * Returns the directory where all app specific files are retrieved
     */
    fun getFotaDirectory(context: Context): File {
        // getDir creates the private directory if needed. Android prefixes the name, so the folder
        // is app_fota under the app data folder.
        return context.getDir(FOTA_MAIN_DIR, Context.MODE_PRIVATE)
    }

    /**
     * Returns the directory where the fota unzip files are extracted
     */
    fun getFotaUnzipDirectory(context: Context, deviceId: String): File {
        val dir = getDeviceSpecificDirectory(context, deviceId)
        return File(dir, FOTA_UNZIP_DIRECTORY)
    }

    fun isOOBECompleted(deviceId: String): Boolean {
        // True only when the stored EULA state for this device equals Accepted.
        return SWEulaState.Accepted == SWCompanionLinker.retrieveEulaStatus(deviceId)
    }

    /**
     * Extracts every file entry of the archive into the unzip folder of the currently connected
     * device, and returns the paths of the files that exist afterwards. An exception stops
     * extraction, and the list collected so far is returned.
     */
    fun unzipFotaFile(context: Context, zipFilePath: String) : List<String> {
        val filesPath = mutableListOf<String>()

        try {
            val zipFile = File(zipFilePath)

            val deviceId = HMApplication.getWearableConnectionMgr().connectedBTAddress
            val destDirectory = getFotaUnzipDirectory(context, deviceId).absolutePath
            OTALOG.i(TAG, "[unzipFotaFile] zipFilePath: [$zipFile] destDirectory: [$destDirectory]")


            val destFile = File(destDirectory)
            if (!destFile.exists()) {
                destFile.mkdirs()
            }
            // The trailing separator makes the prefix test exact. With destination /x/unzip, an
            // entry that resolves to /x/unzip2/a does not match /x/unzip/.
            val destCanonicalPath = destFile.canonicalPath + File.separator

            ZipFile(zipFile).use { zip ->
                zip.entries().asSequence().forEach { entry ->
                    val path = destDirectory + File.separator + entry.name
                    // skip entries that would be written outside the destination directory
                    if (!File(path).canonicalPath.startsWith(destCanonicalPath)) {
                        OTALOG.i(TAG, "[unzipFotaFile] skip entry outside destination: ${entry.name}")
                        // Example: entry ../a.bin resolves to the device folder, which is outside
                        // unzip/, so it is skipped and not returned.
                        return@forEach
                    }
                    if (!entry.isDirectory) {
                        // Parent folders are created here because a file entry may come before its
                        // directory entry, or have none.
                        File(path).parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input ->
                            extractFile(input, path)
                        }
                        // extractFile deletes the file when copying fails, so only fully copied
                        // files are listed.
                        if (File(path).exists()) filesPath.add(path)
                        OTALOG.i(TAG, "[unzipFotaFile] filePath: $path")
                    } else {
                        // if the entry is a directory, make the directory
                        val dir = File(path)
                        // mkdir creates one level only. Missing parents are created later by
                        // mkdirs when file entries are extracted.
                        dir.mkdir()
                    }
                }
            }
        } catch (e: Exception) {
            OTALOG.i(TAG, "[unzipFotaFile] exception occurred ${e.message}")
            e.printStackTrace()
        }

        return filesPath

    }

}
