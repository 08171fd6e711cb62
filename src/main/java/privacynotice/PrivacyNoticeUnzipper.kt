/*
 * Extracts the downloaded notice zip into the files folder given by PrivacyNoticeStorage.
 * resetAndUnzip deletes the previous files first, so entries missing from the new archive do not
 * linger. unzipNotice logs rather than rethrows any failure, so callers cannot see whether
 * extraction succeeded.
 */
package privacynotice

import app.util.Logger2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.zip.ZipFile

class PrivacyNoticeUnzipper {

    fun deleteNoticeFiles() {
        PrivacyNoticeStorage.filesDir.deleteRecursively()
    }

    @Throws(IOException::class)
    fun unzipFile(zip: File, destPath: String) {
        ZipFile(zip).use { zipFile ->
            for (entry in Collections.list(zipFile.entries())) {
                if (!entry.isDirectory) {
                    val target = File(destPath, entry.name)
                    // skip entries that would be written outside the destination folder
                    if (!target.canonicalPath.startsWith(File(destPath).canonicalPath + File.separator)) {
                        continue
                    }
                    // Directory entries are skipped, so each file's parent folders are created
                    // here instead.
                    target.parentFile?.mkdirs()
                    zipFile.getInputStream(entry).use { inputStream ->
                        FileOutputStream(
                            target
                        ).use { fos -> inputStream.copyTo(fos) }
                    }
                }
            }
        }
    }

    fun resetAndUnzip() {
        deleteNoticeFiles()
        unzipNotice()
    }

    fun unzipNotice() {
        try {
            unzipFile(PrivacyNoticeStorage.getZipFile(), PrivacyNoticeStorage.filesDir.absolutePath)
            Logger2.info(TAG, "unzip success" )
        } catch (e: Exception) {
            Logger2.info(TAG, "unzip fail : $e" )
        }
    }

    companion object {
        val TAG = PrivacyNoticeUnzipper::class.simpleName
    }
}
